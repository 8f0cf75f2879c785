/*
 * Base address for requests, kept in a public non-final static field so it can be reassigned at
 * runtime.
 */
package com.app.wifi.config;

/**
 * 接口地址：配置服务器，默认在本机
 */
public class ApiConfig {
    public static String HOST_URL = "http://localhost:8089/";
}
