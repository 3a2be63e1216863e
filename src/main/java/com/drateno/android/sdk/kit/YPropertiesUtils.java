package com.drateno.android.sdk.kit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class YPropertiesUtils {

	private static final String CONFIG_FILE = "drateno_sdk_config.properties";// SDK 配置文件, 在类路径下
	private static YPropertiesUtils instance;

	private final Properties basicConfig = new Properties();

	public static synchronized YPropertiesUtils getInstance() {
		if (instance == null) {
			instance = new YPropertiesUtils();
		}
		return instance;
	}

	private YPropertiesUtils() {
		// Read once; a missing file leaves every key missing
		try (InputStream in = YPropertiesUtils.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
			if (in != null) {
				basicConfig.load(in);
			}
		} catch (IOException e) {
			YLog.d("YPropertiesUtils", "read " + CONFIG_FILE + " failed: " + e);
		}
	}

	// null when the key is missing
	public String getBasicConfigValue(String key) {
		return basicConfig.getProperty(key);
	}
}
