package com.dianping.titans.offline.entity;

/**
 * The offline packages that ship preset with the app, as stored by PresetConfigCIPSerializer.
 */
public class PresetConfig {
}
