/*
 * Declares a nested listener type with no methods; the widget class itself has no members.
 */
package com.weather.widget;

/**
 * The weather widget.
 */
public class WeatherWidget {

    public interface WeatherWidgetListener {
    }
}
