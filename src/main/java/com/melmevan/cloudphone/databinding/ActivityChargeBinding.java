/*
 * Binds the activity_charge layout, rooted at a ConstraintLayout, to twenty-seven typed view
 * fields. Either inflate overload builds the layout and passes its root to bind. bind resolves
 * each child id in alphabetical field order and breaks out at the first one missing, so the thrown
 * message names that id. The private constructor is called only when all twenty-seven are found,
 * so every public field is non-null and final once a binding exists, and callers read the fields
 * directly instead of calling findViewById.
 */
package com.melmevan.cloudphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmevan.cloudphone.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.open.widget.layout.SettingBar;

public final class ActivityChargeBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the layout root to that class; getRoot returns
     * it with the same type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only SettingBar in this layout. It is looked up first, so a layout missing it reports
     * bar_type even when other views are also absent.
     */
    @NonNull
    public final SettingBar barType;

    @NonNull
    public final AppCompatButton btnCheckContinue;

    @NonNull
    public final AppCompatImageView btnKefu;

    /**
     * btnKefu, ivIc, ivQuestion and leftIcon are all AppCompatImageView and are looked up in that
     * order. Only their ids tell them apart, so a wrong id in the layout binds silently rather
     * than failing.
     */
    @NonNull
    public final AppCompatImageView ivIc;

    @NonNull
    public final AppCompatImageView ivQuestion;

    @NonNull
    public final AppCompatImageView leftIcon;

    /**
     * llCpu, llMemory, llOperator, llStorage and llSystem are plain LinearLayoutCompat containers,
     * while llPlan among them is a ShapeLinearLayout. Each is bound by its own id, and none is
     * derived from another.
     */
    @NonNull
    public final LinearLayoutCompat llCpu;

    @NonNull
    public final LinearLayoutCompat llMemory;

    @NonNull
    public final LinearLayoutCompat llOperator;

    @NonNull
    public final ShapeLinearLayout llPlan;

    @NonNull
    public final LinearLayoutCompat llStorage;

    @NonNull
    public final LinearLayoutCompat llSystem;

    @NonNull
    public final RecyclerView rvRentTime;

    @NonNull
    public final AppCompatTextView tvCloudTitle;

    @NonNull
    public final AppCompatTextView tvCpu;

    /**
     * Each Tint field is a separate text view with its own id, bound next to its base field. tvCpu
     * and tvCpuTint can therefore be updated independently, and both must exist in the layout.
     */
    @NonNull
    public final AppCompatTextView tvCpuTint;

    @NonNull
    public final AppCompatTextView tvMemory;

    @NonNull
    public final AppCompatTextView tvMemoryTint;

    @NonNull
    public final AppCompatTextView tvOrder;

    /**
     * The single ShapeTextView in this layout. Its lookup sits between tv_order and
     * tv_phone_number in bind, and the cast on assignment requires the view under tv_pay to be
     * this type.
     */
    @NonNull
    public final ShapeTextView tvPay;

    @NonNull
    public final AppCompatTextView tvPhoneNumber;

    @NonNull
    public final AppCompatTextView tvPhoneNumberTint;

    @NonNull
    public final AppCompatTextView tvStorage;

    @NonNull
    public final AppCompatTextView tvStorageTint;

    @NonNull
    public final AppCompatTextView tvSystem;

    @NonNull
    public final AppCompatTextView tvSystemTint;

    @NonNull
    public final AppCompatTextView vipKnow;

    /**
     * Many parameters share a type: 13 AppCompatTextView, 5 LinearLayoutCompat and 4
     * AppCompatImageView. Swapping two of the same type still compiles but binds each field to the
     * wrong view. The call in bind must keep exactly this order.
     */
    private ActivityChargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull SettingBar barType, @NonNull AppCompatButton btnCheckContinue,
            @NonNull AppCompatImageView btnKefu, @NonNull AppCompatImageView ivIc,
            @NonNull AppCompatImageView ivQuestion, @NonNull AppCompatImageView leftIcon,
            @NonNull LinearLayoutCompat llCpu, @NonNull LinearLayoutCompat llMemory,
            @NonNull LinearLayoutCompat llOperator, @NonNull ShapeLinearLayout llPlan,
            @NonNull LinearLayoutCompat llStorage, @NonNull LinearLayoutCompat llSystem,
            @NonNull RecyclerView rvRentTime, @NonNull AppCompatTextView tvCloudTitle,
            @NonNull AppCompatTextView tvCpu, @NonNull AppCompatTextView tvCpuTint,
            @NonNull AppCompatTextView tvMemory, @NonNull AppCompatTextView tvMemoryTint,
            @NonNull AppCompatTextView tvOrder, @NonNull ShapeTextView tvPay,
            @NonNull AppCompatTextView tvPhoneNumber, @NonNull AppCompatTextView tvPhoneNumberTint,
            @NonNull AppCompatTextView tvStorage, @NonNull AppCompatTextView tvStorageTint,
            @NonNull AppCompatTextView tvSystem, @NonNull AppCompatTextView tvSystemTint,
            @NonNull AppCompatTextView vipKnow) {
        this.rootView = rootView;
        this.barType = barType;
        this.btnCheckContinue = btnCheckContinue;
        this.btnKefu = btnKefu;
        this.ivIc = ivIc;
        this.ivQuestion = ivQuestion;
        this.leftIcon = leftIcon;
        this.llCpu = llCpu;
        this.llMemory = llMemory;
        this.llOperator = llOperator;
        this.llPlan = llPlan;
        this.llStorage = llStorage;
        this.llSystem = llSystem;
        this.rvRentTime = rvRentTime;
        this.tvCloudTitle = tvCloudTitle;
        this.tvCpu = tvCpu;
        this.tvCpuTint = tvCpuTint;
        this.tvMemory = tvMemory;
        this.tvMemoryTint = tvMemoryTint;
        this.tvOrder = tvOrder;
        this.tvPay = tvPay;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvPhoneNumberTint = tvPhoneNumberTint;
        this.tvStorage = tvStorage;
        this.tvStorageTint = tvStorageTint;
        this.tvSystem = tvSystem;
        this.tvSystemTint = tvSystemTint;
        this.vipKnow = vipKnow;
    }

    /**
     * The covariant return lets callers use the root as a ConstraintLayout without casting, for
     * example to pass it to setContentView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is not attached and receives no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the returned view is the layout root itself. With
        // true, the inflater would return the parent, and bind would search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.activity_charge, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChargeBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. The code after the labeled block reads it after
        // a break, so it must be assigned before each search, not after.
        int id;
        // Each step assigns id, searches, and breaks on null; a break skips the constructor call
        // and lands on the throw below. For example, if tv_cpu_tint and vip_know are both missing,
        // the checks stop at tv_cpu_tint, and only that id is reported.
        missingId: {
            id = R.id.bar_type;
            // findChildViewById searches the views inside rootView and returns null when the id is
            // absent. The generic result is cast to SettingBar on assignment, so a view of another
            // class under this id throws ClassCastException instead of breaking.
            SettingBar barType = ViewBindings.findChildViewById(rootView, id);
            if (barType == null) {
                break missingId;
            }

            id = R.id.btn_check_continue;
            AppCompatButton btnCheckContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckContinue == null) {
                break missingId;
            }

            id = R.id.btn_kefu;
            AppCompatImageView btnKefu = ViewBindings.findChildViewById(rootView, id);
            if (btnKefu == null) {
                break missingId;
            }

            id = R.id.iv_ic;
            AppCompatImageView ivIc = ViewBindings.findChildViewById(rootView, id);
            if (ivIc == null) {
                break missingId;
            }

            id = R.id.iv_question;
            AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
            if (ivQuestion == null) {
                break missingId;
            }

            id = R.id.left_icon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.ll_cpu;
            LinearLayoutCompat llCpu = ViewBindings.findChildViewById(rootView, id);
            if (llCpu == null) {
                break missingId;
            }

            id = R.id.ll_memory;
            LinearLayoutCompat llMemory = ViewBindings.findChildViewById(rootView, id);
            if (llMemory == null) {
                break missingId;
            }

            id = R.id.ll_operator;
            LinearLayoutCompat llOperator = ViewBindings.findChildViewById(rootView, id);
            if (llOperator == null) {
                break missingId;
            }

            id = R.id.ll_plan;
            ShapeLinearLayout llPlan = ViewBindings.findChildViewById(rootView, id);
            if (llPlan == null) {
                break missingId;
            }

            id = R.id.ll_storage;
            LinearLayoutCompat llStorage = ViewBindings.findChildViewById(rootView, id);
            if (llStorage == null) {
                break missingId;
            }

            id = R.id.ll_system;
            LinearLayoutCompat llSystem = ViewBindings.findChildViewById(rootView, id);
            if (llSystem == null) {
                break missingId;
            }

            id = R.id.rv_rent_time;
            // Only the presence of the RecyclerView is checked here, not its adapter or items, so
            // a binding is created even while the list has nothing in it.
            RecyclerView rvRentTime = ViewBindings.findChildViewById(rootView, id);
            if (rvRentTime == null) {
                break missingId;
            }

            id = R.id.tv_cloud_title;
            AppCompatTextView tvCloudTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudTitle == null) {
                break missingId;
            }

            id = R.id.tv_cpu;
            AppCompatTextView tvCpu = ViewBindings.findChildViewById(rootView, id);
            if (tvCpu == null) {
                break missingId;
            }

            id = R.id.tv_cpu_tint;
            AppCompatTextView tvCpuTint = ViewBindings.findChildViewById(rootView, id);
            if (tvCpuTint == null) {
                break missingId;
            }

            id = R.id.tv_memory;
            AppCompatTextView tvMemory = ViewBindings.findChildViewById(rootView, id);
            if (tvMemory == null) {
                break missingId;
            }

            id = R.id.tv_memory_tint;
            AppCompatTextView tvMemoryTint = ViewBindings.findChildViewById(rootView, id);
            if (tvMemoryTint == null) {
                break missingId;
            }

            id = R.id.tv_order;
            AppCompatTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            ShapeTextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            AppCompatTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_phone_number_tint;
            AppCompatTextView tvPhoneNumberTint = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumberTint == null) {
                break missingId;
            }

            id = R.id.tv_storage;
            AppCompatTextView tvStorage = ViewBindings.findChildViewById(rootView, id);
            if (tvStorage == null) {
                break missingId;
            }

            id = R.id.tv_storage_tint;
            AppCompatTextView tvStorageTint = ViewBindings.findChildViewById(rootView, id);
            if (tvStorageTint == null) {
                break missingId;
            }

            id = R.id.tv_system;
            AppCompatTextView tvSystem = ViewBindings.findChildViewById(rootView, id);
            if (tvSystem == null) {
                break missingId;
            }

            id = R.id.tv_system_tint;
            AppCompatTextView tvSystemTint = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemTint == null) {
                break missingId;
            }

            id = R.id.vip_know;
            AppCompatTextView vipKnow = ViewBindings.findChildViewById(rootView, id);
            if (vipKnow == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order exactly. The cast requires
            // the layout root to be a ConstraintLayout and throws ClassCastException otherwise,
            // even when every id was found.
            return new ActivityChargeBinding((ConstraintLayout) rootView, barType, btnCheckContinue,
                    btnKefu, ivIc, ivQuestion, leftIcon, llCpu, llMemory, llOperator, llPlan,
                    llStorage, llSystem, rvRentTime, tvCloudTitle, tvCpu, tvCpuTint, tvMemory,
                    tvMemoryTint, tvOrder, tvPay, tvPhoneNumber, tvPhoneNumberTint, tvStorage,
                    tvStorageTint, tvSystem, tvSystemTint, vipKnow);
        }
        // getResourceName turns the stored id into a package:id/name string, so a missing tv_pay
        // gives a message ending in id/tv_pay. It throws Resources.NotFoundException if the id has
        // no name.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning a partial binding, so no binding object ever
        // exists with an unset view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
