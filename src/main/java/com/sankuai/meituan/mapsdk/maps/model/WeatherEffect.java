package com.sankuai.meituan.mapsdk.maps.model;

import com.sankuai.meituan.mapsdk.mt.overlay.IMTWeatherEffect;

/**
 * A weather effect drawn over the map (heat, rain, snow, dust, spring bloom): the handle that the
 * map hands to its caller on the engine's one weather effect.
 */
public abstract class WeatherEffect {

    public final IMTWeatherEffect weatherEffect;

    public WeatherEffect(IMTWeatherEffect weatherEffect) {
        this.weatherEffect = weatherEffect;
    }

    public static class HotEffect extends WeatherEffect {
        public HotEffect(IMTWeatherEffect weatherEffect) {
            super(weatherEffect);
        }
    }

    public static class RainEffect extends WeatherEffect {
        public RainEffect(IMTWeatherEffect weatherEffect) {
            super(weatherEffect);
        }
    }

    public static class SnowEffect extends WeatherEffect {
        public SnowEffect(IMTWeatherEffect weatherEffect) {
            super(weatherEffect);
        }
    }

    public static class DustEffect extends WeatherEffect {
        public DustEffect(IMTWeatherEffect weatherEffect) {
            super(weatherEffect);
        }
    }

    public static class SpringBloomEffect extends WeatherEffect {
        public SpringBloomEffect(IMTWeatherEffect weatherEffect) {
            super(weatherEffect);
        }
    }
}
