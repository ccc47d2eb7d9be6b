// Stand-in for Baidu Location SDK's LocationClientOption: the app hands one to the client and sets nothing on it.
package com.baidu.location;

public class LocationClientOption {
}
