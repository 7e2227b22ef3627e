package cn.galvilio.icdevicemanager;

public final class R {
    private R(){}

    public static final class string {
        public static final int app_name = 2131755119;

        private string(){}
    }
}
