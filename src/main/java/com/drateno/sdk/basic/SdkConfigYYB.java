package com.drateno.sdk.basic;

public class SdkConfigYYB {
	
	public static final String TAG = "ChannelAdapterTXYYB";
	public static final String CHANNEL_CODE = "TXYYB";
	
	public static final String NETWORK_MODE = "drateno_sdk_mode"; // 控制SDK 网络环境 从meta_data 中获取
	
	public static final String PAYTYPE_MODE = "yyb_paytype"; // 支付类型配置键
	
	public static final String YYB_MODE = "yyb_mode"; // SDK 运行模式配置键
	/**
	 * These defaults hold until onActivityCreate overwrites them from config.
	 */
	public static String MODE="ysdk"; // SDK 运行模式
	public static boolean ONLINE_NETWORK=false; // 控制SDK 网络环境
	public static String PAYTYPE =""; // 支付类型
	
	
	/** 
	 * 应用宝的offer区分各自独立的支付
	 * **/
	
	public static String YYBOFFERID = "yyb_offerid"; // 获取MetaData YYB offerid
	public static String offerId = ""; // 应用宝那边配置的offerId
	
	public static String YYBMIDASAPPKEY = "yyb_midasAppkey"; // 获取MetaData YYB midasAppkey 正式环境
	public static String YYBMIDASAPPKEY_TEST = "yyb_midasAppkey_test"; // 获取MetaData YYB midasAppkey 测试环境
	public static String midasAppkey = ""; // 应用宝那边配置的midasAppkey

	/** 
	 * 应用宝的Open ID
	 * **/
	public static String openid = ""; //openId登录后获取
	/**
	 * Empty until a login with flag 0 fills all of these at once.
	 */
	public static String payToken = ""; //支付类使用，登录成功后获取
	public static String pf = ""; //支付类使用，登录成功后获取
	public static String pf_key = ""; //支付类使用，登录成功后获取
	/**
	 * Stays 0 until the first successful login sets it.
	 */
	public static int platform; //登录成功后获取
	public static String accessToken = ""; //登录票据，登录成功后获取
	
}
