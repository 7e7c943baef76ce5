package com.melmevan.cloudphone.base.app

import com.open.baselib.BaseFragment

/**
 * App Fragment base: the base library's fragment, whose view is inflated from getLayoutId() once
 * and kept, so views looked up once (the fragments' `by lazy` lookups) stay the ones shown.
 */
abstract class AppFragment<A : AppActivity<*>> : BaseFragment<A>()
