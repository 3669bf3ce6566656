/*
 * Loads config.properties from the WEB-INF folder under the application root into a shared
 * Properties object once, when the class is first used, and offers static lookups by key. All
 * getters read that one object, so a failed load leaves every lookup returning null or the given
 * default.
 */
package com.norbevia.util;

import com.norbevia.basicobj.ConfigParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * 程序配置文件config.properties读取程序
 *
 */

public class Configuration {
    private static final Logger logger = Logger.getLogger(Configuration.class);
    private static Properties config = new Properties();
    /**
     * This is joined directly in front of "WEB-INF", so it needs a trailing separator for the file
     * path to resolve.
     */
    private static final String path = ConfigParameter.getRootPath();
    private final static String filename = "config.properties";

    private static void init() {
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(path + "WEB-INF" + File.separator + filename);
            config.load(fin);
            if(logger.isDebugEnabled()){
                logger.debug("成功载入配置文件 " + filename);
            }
        } catch (IOException ex) {
            // A missing or unreadable file is only logged, so class loading still succeeds with
            // empty properties.
            logger.error("无法读取指定的配置文件:" + filename);
        }finally{
            try{if(fin != null){fin.close();}}catch(Exception ex){logger.error(ex.toString());}
        }
    }

    public static String getValue(String itemName) {

        return config.getProperty(itemName);
    }

      public static String getValue(String itemName,String defaultValue) {

        return config.getProperty(itemName,defaultValue);
    }

    /**
     * The result matches the input by index, and a missing key gives a null entry.
     */
    public static String[] getValue(String[] itemNames) {
        String[] values = new String[itemNames.length];
        for (int i = 0; i < itemNames.length; i++) {
            values[i] = getValue(itemNames[i]);
        }
        return values;
    }

    public static void main(String[] args) {
        try {
            System.out.println(Configuration.getValue("ldap-url"));

            System.out.println(Configuration.getValue("ldap-pwd"));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static {
        // This block comes after the field initializers, so config and path are already set when
        // init runs.
        init();
    }
}
