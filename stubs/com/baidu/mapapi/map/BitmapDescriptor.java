// Stand-in for Baidu Map SDK's BitmapDescriptor (an icon on the map): keeps the drawable resource it names.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
