/*
 * Each ItemBinding subclass passes one of these ids, and its setVariable accepts a value only
 * under that id.
 */
package com.km.free.music.downloader;

/**
 * The data binding variable ids, written by hand in place of the generated class.
 */
public class BR {
    public static final int _all = 0;
    public static final int artist = 1;
    public static final int mixter = 2;
    public static final int track = 4;
}
