package com.dorladex.zenggu.utils;

/**
 * Banner image loader; the same loader as {@link GlideImageLoader2}.
 */
public class GlideImageLoader extends GlideImageLoader2 {
}
