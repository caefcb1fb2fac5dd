package com.norderix.qiaoqudao.utils;

/**
 * The monitor the engines lock on while they create their single instances.
 */
public class SingletonUtils {
}
