/*
 * Home screen that shows a Baidu map centred on the user, lets the user pick a start and a
 * destination, and opens other pages through SimpleBackActivity with a page value. Location fixes,
 * login results and line-search results arrive as EventBus events, handled only while this
 * activity is registered. Each location fix moves the map, saves the coordinates through
 * ApiHelper, draws a popup at the map centre and starts a nearby line search. The LineResponse
 * then writes the line count into that popup. The start and end buttons carry the chosen
 * SuggestionItem in their view tag, which the search handler reads.
 */
package com.solmero.tbus;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.TDevice;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.UMengTools;
import com.melvelix.common.utils.Utils;
import com.melvelix.common.utils.VersionUpdate;
import com.melvelix.widget.SlidingUpPanelLayout;
import com.melvelix.widget.SquareFTextView;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseActivity;
import com.solmero.tbus.login.LoginActivity;
import com.solmero.tbus.tbean.LineResponse;
import com.solmero.tbus.tbean.LoginResponse;
import com.solmero.tbus.tbean.SuggestionItem;
import com.solmero.tbus.tui.SearchFragment;
import com.solmero.tbus.tui.SimpleBackActivity;
import com.solmero.tbus.tui.SimpleBackPage;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {

	@Bind(R.id.iv_clear_end)
	ImageView iv_clear_end;
	@Bind(R.id.btn_inputStart)
	Button btn_inputStart;
	@Bind(R.id.btn_inputEnd)
	Button btn_inputEnd;
	@Bind(R.id.iv_clear_start)
	ImageView iv_clear_start;
	@Bind(R.id.sliding_layout)
	SlidingUpPanelLayout sliding_layout;
	@Bind(R.id.rg_tab)
	RadioGroup rg_tab;
	@Bind(R.id.bmapView)
	com.baidu.mapapi.map.MapView mMapView;
	@Bind(R.id.flt_map)
	FrameLayout flt_map;
	// 百度地图服务
	BaiduMap mBaiduMap;
	// 显示自己的位置图标
	BitmapDescriptor selfDescriptor = null;
	// 当前的位置信息
	BDLocation curLocation = null;
	LatLng myPoint = null;//自己的坐标信息

	/**
	 * Number view inside the current centre popup; null until the first popup is shown, and also
	 * used to find and remove that popup before a new one is drawn.
	 */
	SquareFTextView tvNum;
	

	/**
	 * Last tab clicked. It starts as the banhe tab, so the first click on that tab toggles the
	 * panel rather than always expanding it.
	 */
	int lastId = R.id.rb_banhe;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initData() {

		//设置移动面板在地图的底层，避免遮掩
		sliding_layout.setEnableDragViewTouchEvents(true);
		sliding_layout.setOverlayed(false);
		sliding_layout.setSlidingEnabled(true);

		// 友盟API
		UMengTools.updataConfig(this);

		// 检查版本是否有更新
		VersionUpdate.checkUpdate(this);
		//检查绑定
		if(ApiHelper.IsLogined()) {
			// Registering here means the isRegistered check in onResume skips a second
			// registration, and sticky events already posted are delivered at once.
			EventBus.getDefault().registerSticky(this);
			ApiHelper.checkBind();
		}

		mMapView.showZoomControls(false);// 隐藏缩放控制按钮
		mBaiduMap = mMapView.getMap();

		// 调整地图大小
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));
		// 地图上显示自己位置
		mBaiduMap.setMyLocationEnabled(true);
		// 设置地图状态改变的监听器
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus arg0) {
				MapStatus mapStatus = mBaiduMap.getMapStatus();
				LatLng target = mapStatus.target;
				// Searches around the centre after each drag or zoom ends, passing longitude
				// before latitude as strings, with the last two arguments empty.
				ApiHelper.getLineSearch(target.longitude + "", target.latitude + "", "", "");

			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {
			}
		});
		// A saved latitude above zero counts as a stored position; zero or below leaves the map
		// where it is until a fix arrives.
		if (ApiHelper.getLatitude() > 0d) {//如果有保存本地位置
			myPoint = new LatLng(ApiHelper.getLatitude(), ApiHelper.getLongitude());
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(myPoint));
		}
		// Results come back through onEventMainThread(BDLocation).
		ABBusApp.getInstance().StartLocation();
	}

	/**
	 * 处理其他程序的调用
	 */
	private void dispatchUri(){
		String startUri = getIntent().getDataString();
		if(Utils.IsEmpty(startUri))
			return;
	}

	/**
	 * 输入起始点
	 */
	@OnClick(R.id.btn_inputStart) public void handleInputStart(){
		// The button and its clear icon are handed over; handleSearchBus later expects the button
		// tag to hold a SuggestionItem.
		startFragment(new SearchFragment(btn_inputStart, iv_clear_start, "请输入起始位置"));
	}

	/**
	 * 输入目的地
	 */
	@OnClick(R.id.btn_inputEnd) public void handleInputEnd(){
		startFragment(new SearchFragment(btn_inputEnd, iv_clear_end, "请输入目的位置"));
	}

	/**
	 * 清空起始点
	 */
	@OnClick(R.id.iv_clear_start) public void  handleClearInputStart(){
		// The tag must be cleared, because handleSearchBus checks the tag, not the text.
		btn_inputStart.setTag(null);
		btn_inputStart.setText("");
		iv_clear_start.setVisibility(View.GONE);
	}

	/**
	 * 清空目的地
	 */
	@OnClick(R.id.iv_clear_end) public void  handleClearInputEnd(){
		btn_inputEnd.setTag(null);
		btn_inputEnd.setText("");
		iv_clear_end.setVisibility(View.GONE);
	}

	/**
	 * 查班车
	 */
	@OnClick(R.id.btn_search) public void handleSearchBus(){
		Object objStart = btn_inputStart.getTag();
		// Only the start is required; a missing end is passed on as a null endItem.
		if(objStart == null){
            showToast("请输入出发位置");
            return;
        }
        SuggestionItem itemStart = (SuggestionItem) objStart;

        SuggestionItem itemEnd = null;

        Object objEnd = btn_inputEnd.getTag();
        if(objEnd != null){
            itemEnd = (SuggestionItem) objEnd;
        }
        Intent intent = new Intent(this, SimpleBackActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable("startItem", itemStart);
        bd.putSerializable("endItem",itemEnd);
        intent.putExtra("BUNDLE_KEY_ARGS", bd);
        // The page value selects which page SimpleBackActivity shows, and the extras bundle
        // travels under BUNDLE_KEY_ARGS.
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.LINE.getValue());
        startActivity(intent);
	}

	@OnClick(R.id.iv_self) public void onSelfClick(){
        Intent intent = new Intent(this, SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.PERSON.getValue());
        startActivity(intent);
    }
	/**
	 * 跳我的车票列表界面
     */
	@OnClick(R.id.tv_charge) public void onMyTicketClick(){
		Intent intent = new Intent(this,SimpleBackActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.TICKETMY.getValue());
        startActivity(intent);
	}

	public void onEventMainThread(BDLocation notify) {
		if (notify != null) {
			curLocation = notify;
			// Direction is fixed at 100 whatever the device heading.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(notify.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(notify.getLatitude())
					.longitude(notify.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			myPoint = new LatLng(notify.getLatitude(), notify.getLongitude());
			mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(myPoint));

            //保存坐标数据
            ApiHelper.SetLocation(notify.getLongitude(), notify.getLatitude());
            ApiHelper.SetLocationCityName(notify.getCity());

            // The popup is redrawn on every fix, and its counter shows 0 until the search result
            // arrives.
            showCenterPopInfo("附近班车");//显示popwindow
            //搜索当前位置附近车次
            ApiHelper.getLineSearch(notify.getLongitude() + "", notify.getLatitude() + "", "", "");
        }
	}

	public void onEventMainThread(LoginResponse notify) {
		if (notify != null) {
			// A failed response flagged as logout has its sticky copy removed, so it is not
			// delivered again on the next registration. Then the login page opens and this screen
			// finishes. Other responses fall through to the code check.
			if (!notify.isSuccess() && notify.isLogout()) {//未登录
				EventBus.getDefault().removeStickyEvent(notify);
				//需重新登录
				Intent startIntent = new Intent(this, LoginActivity.class);
				startActivity(startIntent);
				this.finish();
			}
			// TBus规则 当返回码为3001 是应该跳转至重新登陆界面
			else if (notify.isCheck()
					&& "3001".equals(notify.getCode())) {
				// Unlike the branch above, this one also clears the stored user through
				// Config.ExitUser before going to login; any other response is ignored.
				UIUtil.showShortToast(this,
						"用户信息过期，需重新登录");
				Config.ExitUser(this);
				// 跳转到登录界面
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				this.finish();
			}
		}
	}
	public void onEventMainThread(LineResponse rsp){
		// Count stays 0 for a null, failed or list-less response; a successful one with 4 items
		// shows "4".
		int count=0;
		if(rsp!=null && rsp.isSuccess()){
			if(rsp.getLineItems()!=null){
				count=rsp.getLineItems().size();
			}
		}
		if(tvNum!=null)
			tvNum.setText(count+"");
	}

	@OnClick(R.id.iv_request) public void onMyLocationClick(){
		// 定位当前位置
		ABBusApp.getInstance().StartLocation();
	}

	public void onCenterLocationClick(){
		// Opens the line page with only a start item built from the map centre, and no end item.
		MapStatus mapStatus = mBaiduMap.getMapStatus();
		LatLng target = mapStatus.target;
        SuggestionItem address = new SuggestionItem();
		address.setLat(target.latitude+"");
        address.setLng(target.longitude+"");
        Intent intent = new Intent(this, SimpleBackActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable("startItem", address);
        intent.putExtra("BUNDLE_KEY_ARGS", bd);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.LINE.getValue());
        startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		if (mMapView != null)
			mMapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		if (mMapView != null)
			mMapView.onResume();

		// 注册事件总线
		if (!EventBus.getDefault().isRegistered(this)) {
			// Runs on every resume, so the latest sticky events are replayed after each pause.
			EventBus.getDefault().registerSticky(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		if (mMapView != null)
			mMapView.onPause();

		// 注销事件总线
		if (EventBus.getDefault().isRegistered(this)) {
			// Events posted while paused are missed, except sticky ones, which come back when
			// onResume registers again.
			EventBus.getDefault().unregister(this);
		}
	}

	//获取popwindow
	private void showCenterPopInfo(String txt) {
		//和屏幕的中心一至,所以要把真个布局的中心点落以屏幕的中心点
		Point p = mBaiduMap.getMapStatus().targetScreen;

		View pop= mInflater.inflate(R.layout.popmap2,null);
		View lay_content = pop.findViewById(R.id.lay_content);
		if (tvNum != null)//去掉上次的popwindow
			flt_map.removeView((View) tvNum.getParent().getParent());
		tvNum = ((SquareFTextView) pop.findViewById(R.id.tvnum));
		tvNum.setText("0");
		pop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                onCenterLocationClick();
			}
		});

		// Width is a third of the screen, and the height keeps a 238:93 ratio. For a 1080 px
		// screen, w is 360 and h is 360*93/238, which is 140 after integer division.
		int w = (int)(TDevice.getScreenWidth(this)*1.0f/3);
		int h = (w*93)/238;


		LinearLayout.LayoutParams laycontent= (LinearLayout.LayoutParams)lay_content.getLayoutParams();
		if(laycontent==null){
			laycontent= new LinearLayout.LayoutParams(w, (w*61)/238);
		}else{
			// Content area keeps a 238:61 ratio; with w = 360 that is 92 px high.
			laycontent.height=(w*61)/238;
			laycontent.width=w;
		}
		lay_content.setLayoutParams(laycontent);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w,h);
		// Centres the popup horizontally on the map centre, with its bottom edge on it. For p =
		// (540, 800), w = 360 and h = 140, the margins are left 360 and top 660.
		lp.leftMargin = p.x-(w/2);
		lp.topMargin = p.y-h;
		pop.setLayoutParams(lp);
		flt_map.addView(pop);
	}

	@OnClick(R.id.rb_baoche) public void onBaoCheClick(){
		Intent intent=new Intent(this, SimpleBackActivity.class);
		intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.BOOKCAR.getValue());
		startActivity(intent);

		// Recorded after launching, so returning to banhe counts as switching tabs and expands the
		// panel.
		lastId = R.id.rb_baoche;
	}
	@OnClick(R.id.rb_zhuanche) public void onZhuanCheClick(){
		// The first click from another tab only shows a toast. Repeated clicks collapse an
		// expanded panel but never expand it.
		if(lastId==R.id.rb_zhuanche){
			if(sliding_layout.isPanelExpanded()){//如果已展开
				sliding_layout.collapsePanel();
			}
		}
		else{
			showToast("敬请期待");
		}
		lastId= R.id.rb_zhuanche;
	}
	@OnClick(R.id.rb_banhe) public void onBanCheClick(){
		// A repeated click toggles the panel; arriving from another tab always expands it.
		if(lastId==R.id.rb_banhe){
			if(sliding_layout.isPanelExpanded()){//如果已展开
				sliding_layout.collapsePanel();
			}else{
				sliding_layout.expandPanel();
			}
		}
		else{
	          sliding_layout.expandPanel();
		}
		lastId= R.id.rb_banhe;
	}

	/**
	 * Time of the press that showed the exit hint. It starts at 0, so the first press always shows
	 * the hint.
	 */
	private long firstTime = 0;
	/**
	 * 重写返回按键
	 */
	@Override
	public void onBackPressed() {
		// 当fragment的返回栈为0时，双击back事件生效
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			// The double-press exit applies only when no fragment is on the back stack. Otherwise
			// the default handling pops the fragment.
			long secondTime = System.currentTimeMillis();
			// Presses at t and t+3000 ms exit. At t+6000 ms the hint shows again and the timer
			// restarts.
			if (secondTime - firstTime > 5000) {// 两次按键间隔大于5秒，重新提示
				UIUtil.showShortToast(this, "再按一次退出程序");
				firstTime = secondTime;
			} else {
				super.onBackPressed();
			}
		} else {
			// 这里为fragment弹出 fragment的返回栈出栈
			super.onBackPressed();
		}
	}
}
