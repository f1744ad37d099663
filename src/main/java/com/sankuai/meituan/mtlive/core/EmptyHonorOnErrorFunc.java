package com.sankuai.meituan.mtlive.core;

/**
 * A lost name: the callback that a live engine's holder keeps in its primary, secondary and
 * tertiary slots.
 */
public interface EmptyHonorOnErrorFunc {
}
