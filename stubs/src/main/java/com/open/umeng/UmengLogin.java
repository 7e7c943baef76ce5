/* Stand-in for the app maker's sign-in library over Umeng (com.open.umeng; not served by any registry): only the
   members this app calls. There is no QQ/WeChat sign-in here: every login reports an error. */
package com.open.umeng;

public final class UmengLogin {

    private UmengLogin() {
    }

    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        void onError(Platform platform, Throwable t);
    }

    /** The signed-in user as the platform describes them. */
    public static final class LoginData {

        private final String id;
        private final String name;
        private final String avatar;
        private final boolean man;

        public LoginData(String id, String name, String avatar, boolean man) {
            this.id = id;
            this.name = name;
            this.avatar = avatar;
            this.man = man;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isMan() {
            return man;
        }
    }
}
