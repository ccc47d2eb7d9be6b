/*
 * Builds a reusable list row that inflates its own layout into this RelativeLayout and fills it
 * from XML attributes. The three-argument constructor reads the icon, title, hint, colours, hint
 * visibility and hint size from the MyItem styleable, recycles the TypedArray and then calls init.
 * init inflates the layout, looks up the child views and applies those values. The public setters
 * afterwards change single children, so they rely on init having run.
 */
package com.melvelix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvelix.common.utils.DensityUtil;
import com.pridatra.tbus.R;

/**
 * 带图标、标题和提示文字的条目
 *
 */
public class MyItem extends RelativeLayout {

	private ImageView mIvItemIcon;
	private TextView mTvItemTitle;
	private TextView mTvItemHint;
	private int mIconRes;
	private int mItemHintColor;
	private int mItemTitleColor;
	private String mItemTitle = "";
	private String mItemHint = "";
	private boolean isHintVisible;
	private float mHintTextSize;
	private View mItemLine;
	private View mRedDot;

	public MyItem(Context context) {
		this(context, null);
	}

	public MyItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.MyItem, defStyleAttr, 0);
		this.mIconRes = a.getResourceId(R.styleable.MyItem_iconb, 0);
		this.mItemTitle = a.getString(R.styleable.MyItem_titleb);
		this.mItemHint = a.getString(R.styleable.MyItem_hint);
		// When the attributes are absent, the hint colour defaults to an opaque grey and the title
		// colour to the primary colour resource.
		this.mItemHintColor = a.getColor(R.styleable.MyItem_hintColor, 0xffb5b5b5);
		this.mItemTitleColor = a.getColor(R.styleable.MyItem_titleColor, getResources().getColor(R.color.primary));
		this.isHintVisible = a.getBoolean(R.styleable.MyItem_hintVisible, false);
		// The size is kept in pixels, with a default of 12sp converted by DensityUtil, and is
		// later applied with COMPLEX_UNIT_PX so it is not scaled twice.
		this.mHintTextSize = a.getDimensionPixelSize(R.styleable.MyItem_hintTextSize,
				DensityUtil.sp2px(context, 12));
		a.recycle();
		init(context);
	}

	public void init(Context context) {
		// Inflating into this makes the inflated views children of the item, so the findViewById
		// calls below search them.
		LayoutInflater.from(context).inflate(R.layout.layout_myitem, this);
		findViewById(R.id.my_item_lay)
				.setBackgroundResource(R.drawable.selector_color_white_grey);

		mIvItemIcon = (ImageView) findViewById(R.id.iv_item_icon);
		mTvItemTitle = (TextView) findViewById(R.id.tv_item_title);
		mTvItemHint = (TextView) findViewById(R.id.tv_item_hint);
		mRedDot = findViewById(R.id.v_item_indicator);
		mItemLine =  findViewById(R.id.v_item_line);

		mTvItemTitle.setTextColor(mItemTitleColor);
		mIvItemIcon.setImageResource(mIconRes);
		mTvItemTitle.setText(mItemTitle);
		mTvItemHint.setText(mItemHint);
		mTvItemHint.setTextColor(mItemHintColor);
		mTvItemHint.setVisibility(isHintVisible ? VISIBLE : GONE);
		mTvItemHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHintTextSize);
	}

	/**
	 * Replaces the row background with the given drawable and hides the bottom divider.
	 */
	public void setFirst(int draw) {
		findViewById(R.id.my_item_lay).setBackgroundResource(draw);
		mItemLine.setVisibility(View.GONE);
	}
	/**
	 * 设置底部分割线的显示与隐藏
	 */
	public void setItemLineVisibility(int vis) {
		mItemLine.setVisibility(vis);
	}
	/**
	 * 设置item是否显示右边提示文字
	 */
	public void setHintVisibility(int vis) {
		this.mTvItemHint.setVisibility(vis);
	}
	/**
	 * 设置左侧图标
	 * @param res
	 */
	public void setIconResource(int res) {
		this.mIvItemIcon.setImageResource(res);
	}
	/**
	 * 设置右边提示文字的值
	 */
	public void setHintText(String hint) {
		this.mTvItemHint.setText(hint);
	}
	/**
	 * The null check covers layouts that have no indicator view.
	 */
	public void showRedDot() {
		if (mRedDot != null)
			mRedDot.setVisibility(View.VISIBLE);
	}
	public void hideRedDot() {
		if (mRedDot != null)
			mRedDot.setVisibility(View.GONE);
	}
}
