/*
 * Shows a bus route on a Baidu map in one of three modes, chosen from the launching intent: a
 * custom line request drawn as start and end markers, a line object drawn directly, or a ticket id
 * whose line is fetched over the network. A fetched line comes back through EventBus to
 * onEventMainThread, which stores it in mLine and redraws the map with reSetLineStations. Drawing
 * clears the map, adds the route polyline and a marker for each station, and fits the camera to
 * the stations. It also opens a name popup for the current station, and tapping a station marker
 * shows that station's popup. The MapView receives the activity's resume, pause and destroy calls.
 */
package com.solmero.tbus.tui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseActivity;
import com.solmero.tbus.tbean.LineApplyItem;
import com.solmero.tbus.tbean.LineSimpleResponse;
import com.solmero.tbus.tbean.StationInfo;

import java.util.ArrayList;

/**
 * 显示路线模型
 */
public class LineMapActivity extends BaseActivity {

    @Bind(R.id.titlebar)
    FcTitleBar mTitleBar;
    @Bind(R.id.tvStartEnd)
    TextView tvStartEnd;
    @Bind(R.id.bmapView)
    MapView mMapView;
    @Bind(R.id.tvNextStation)
    TextView tvNextStation;

    /**
     * Map controller taken from mMapView in initData; every drawing method uses it, so none of
     * them may run before initData.
     */
    BaiduMap mBaiduMap;
    /**
     * The line currently drawn, set from the LINESIMPLE extra or from a successful fetched
     * response, and read by reSetLineStations.
     */
    LineSimpleResponse mLine;
    String ticketId = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_linemap;
    }

    @Override
    protected void initData() {
        // Registered before any request is sent so the fetched LineSimpleResponse can reach
        // onEventMainThread; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();

        // When the LINEAPPLY extra is present, neither LINESIMPLE nor TICKETID is read.
        LineApplyItem applyItem = (LineApplyItem) getIntent().getSerializableExtra("LINEAPPLY");
        if (null == applyItem) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().zoom(15f).build()));
            LineSimpleResponse simple = (LineSimpleResponse) getIntent().getSerializableExtra("LINESIMPLE");
            if (null != simple) {
                mTitleBar.setTitle("线路地图");
                mLine = simple;
                reSetLineStations();
            } else {
                mTitleBar.setTitle("车票线路");
                //获取ticketid
                ticketId = getIntent().getStringExtra("TICKETID");
                // The wait dialog stays up until onEventMainThread dismisses it, whether or not
                // the response succeeded.
                showWaitDialog();
                //通过请求
                ApiHelper.getLineSimpleInfoFormap(ticketId);
            }
        } else {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory
                    .newMapStatus(new MapStatus.Builder().zoom(16f).build()));
            mTitleBar.setTitle("线路定制");
            showLineStations(applyItem);
        }
        mTitleBar.setLeftClickFinish(this);

    }

    /**
     * 获取到线路信息
     * @param line 线路信息
     */
    public void onEventMainThread(LineSimpleResponse line) {
        // Runs on the main thread for each posted LineSimpleResponse; a null or failed response
        // only closes the dialog and leaves the map as it was.
        UIUtil.dismissDlg();
        if (line != null && line.isSuccess()) {
            mLine = line;
            reSetLineStations();
        }
    }

    /**
     * 在地图上标出定制线路的起点和终点
     *
     * @param applyItem 定制线路
     */
    private void showLineStations(LineApplyItem applyItem) {

        mBaiduMap.clear();
        // The Y value is used as latitude and X as longitude, the same order used for stations and
        // popups below.
        LatLng pointStart = new LatLng(Double.valueOf(applyItem.getStartLocationY()), Double.valueOf(applyItem.getStartLocationX()));
        //构建Marker图标
        BitmapDescriptor bitmapStart = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_st);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(pointStart)
                .icon(bitmapStart);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
        //获取经纬度
        LatLng pointend = new LatLng(Double.valueOf(applyItem.getEndLocationY()),
                Double.valueOf(applyItem.getEndLocationX()));

        //构建mark
        BitmapDescriptor bitmapend = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_en);
        OverlayOptions optionEnd = new MarkerOptions().position(pointend)
                .icon(bitmapend);
        mBaiduMap.addOverlay(optionEnd);

        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // 地图坐标
        builder.include(pointStart).include(pointend);
        //改变地图状态
        MapStatusUpdate mapStatusUpdate_zoom = MapStatusUpdateFactory.zoomTo(13);
        // The zoom jumps to 13 first, then animates over 1000 ms to the bounds that cover both
        // points.
        mBaiduMap.setMapStatus(mapStatusUpdate_zoom);
        // 地图缩放
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
        // 设置缩放中心点；缩放比例；
        mBaiduMap.animateMapStatus(mapStatusUpdate, 1000);
    }

    /**更新地图*/
    private void reSetLineStations() {
        mBaiduMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        
        // The polyline is drawn only when coordinates exist, and stations are drawn whether or not
        // it is.
        ArrayList<LatLng> points = mLine.getLineCoordinates();
        if (points != null) {
            OverlayOptions ooPolyline = new PolylineOptions().width(8)
                    .color(0xAA40AA53).points(points);
            mBaiduMap.addOverlay(ooPolyline);
        }

        ArrayList<StationInfo> lineStations = mLine.getStationInfoData();
        StationInfo curLineStation = null;
        // With no stations the map keeps its previous zoom and no marker click listener is set,
        // although the polyline may still be shown.
        if (null != lineStations && !lineStations.isEmpty()) {
            for (int i = 0; i < lineStations.size(); i++) {
                StationInfo item = lineStations.get(i);
                LatLng point = new LatLng(Double.valueOf(item.getLocationY()), Double.valueOf(item.getLocationX()));

                BitmapDescriptor bitmap;
                // The current station gets the small_bus icon and every other station gets
                // big_bus; if several match, the last one becomes the popup station.
                if (item.getStationId() == mLine.getCurrentStationId()) {
                    curLineStation = item;
                    bitmap = BitmapDescriptorFactory.fromResource(R.drawable.small_bus);
                } else
                    bitmap = BitmapDescriptorFactory.fromResource(R.drawable.big_bus);

                // The StationInfo is attached to its marker so the click listener can get it back
                // without searching the list.
                Bundle bd = new Bundle();
                bd.putSerializable("LineStationInfo", item);
                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .extraInfo(bd)
                        .icon(bitmap);
                mBaiduMap.addOverlay(option);
                builder.include(point);
            }
            MapStatusUpdate mapStatusUpdate_zoom = MapStatusUpdateFactory.zoomTo(14);
            mBaiduMap.setMapStatus(mapStatusUpdate_zoom);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            mBaiduMap.animateMapStatus(mapStatusUpdate, 1000);
            if (curLineStation != null)
                showPopInfo(curLineStation);

            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    // Station markers consume the click by returning true; markers without extra
                    // info return false and are left to the map's default handling.
                    Bundle bd = marker.getExtraInfo();
                    if (bd != null) {
                        StationInfo item = (StationInfo) bd.get("LineStationInfo");
                        showPopInfo(item);
                        return true;
                    } else
                        return false;

                }
            });
        }
    }

    private void showPopInfo(StationInfo item) {
        // Hiding first keeps at most one popup on the map.
        hiddenPopInfo();
        // 创建InfoWindow展示的view
        TextView button = new TextView(getApplicationContext());
        button.setTextColor(Color.BLACK);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(R.drawable.tip_pointer_button_normal);
        button.setText(item.getName());

        // 创建一个InfoWindow的对象
        InfoWindow mInfoWindow = new InfoWindow(button, new LatLng(Double.valueOf(item.getLocationY()), Double.valueOf(item.getLocationX())), -70);
        // The popup is anchored at the station's position with a vertical offset of -70.
        mBaiduMap.showInfoWindow(mInfoWindow);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 视图恢复时，激活地图，onResume()方式是必须的
        if (null != mMapView)
            mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 视图被覆盖或隐藏时，设置地图一定要执行onPause()方法
        if (null != mMapView)
            mMapView.onPause();
    }

    private void hiddenPopInfo() {
        mBaiduMap.hideInfoWindow();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, then stops EventBus delivery so a late response cannot redraw a
        // destroyed map.
        if (null != mMapView)
            mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
