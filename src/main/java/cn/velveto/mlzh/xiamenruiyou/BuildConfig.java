package cn.velveto.mlzh.xiamenruiyou;

public final class BuildConfig {

    public static final boolean DEBUG = true;

}
