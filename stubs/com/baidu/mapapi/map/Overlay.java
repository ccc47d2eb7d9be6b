// Stand-in for Baidu Map SDK's Overlay (something drawn on the map): keeps its extra info Bundle.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    private final Bundle extraInfo;

    Overlay(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
