package com.meituan.mtmap.mtsdk.core.interfaces;

/**
 * A map element drawn at a point (a marker), with what every element has.
 */
public interface IPointLayer extends IAnnotation {
}
