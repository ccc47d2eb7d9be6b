/*
 * Shows the default feedback conversation as a chat list and lets the user post new replies to it.
 * initView wires up the list, input box, send button and pull-to-refresh. initData then creates
 * the FeedbackAgent, which the adapter, loadData and sendMsg all read, so it must run before any
 * of them. Loading and sending both end in Conversation.sync with this fragment as the
 * SyncListener, and its callbacks stop the spinner and rebind the list through fillData.
 * afterTextChanged keeps the send button enabled only while the trimmed input is non-empty.
 */
package com.solmero.tbus.feedback;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseFragment;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackFrgment extends BaseFragment implements  
		View.OnClickListener, SyncListener, SwipeRefreshLayout.OnRefreshListener, TextWatcher {
	/**
	 * Null until initData runs; the adapter constructor dereferences it.
	 */
	FeedbackAgent mAgent;
	/**
	 * Created on the first sync callback and reused by later calls to fillData.
	 */
	FeedbackListAdapter mAdapter;

	/**
	 * 显示回复的数据适配器
	 *
	 */
	class FeedbackListAdapter extends BaseAdapter {
		/**
		 * The constructor replaces this empty list with the one returned by the conversation's
		 * getReplyList.
		 */
		List<Reply> mReplyList = new ArrayList<Reply>();

		/**
		 * Reads the default conversation, so it must only be built after initData has set mAgent.
		 */
		public FeedbackListAdapter(Context context) {
			Conversation con = mAgent.getDefaultConversation();
			mReplyList = con.getReplyList();
		}

		@Override
		public int getCount() {
			return mReplyList.size();
		}

		@Override
		public Object getItem(int position) {
			return mReplyList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position in the reply list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ReplyViewHolder holder = null;

			// Rows are inflated once and then recycled, with the holder kept in the view tag to
			// avoid repeated findViewById lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.umeng_fb_layout_reply_item, null);
				holder = new ReplyViewHolder();
				holder.tvDate = (TextView) convertView
						.findViewById(R.id.tv_fb_date);
				holder.ivThumbnail = (ImageView) convertView
						.findViewById(R.id.iv_fb_thumbnail);
				holder.tvContent = (TextView) convertView
						.findViewById(R.id.tv_fb_content);
				convertView.setTag(holder);
			} else {
				holder = (ReplyViewHolder) convertView.getTag();
			}
			// Placement rules are applied on every bind, not only at inflation, because a recycled
			// row may last have shown the other kind of reply.
			Reply reply = mReplyList.get(position);
			RelativeLayout.LayoutParams lpThumbnail = (RelativeLayout.LayoutParams) holder.ivThumbnail
					.getLayoutParams();
			RelativeLayout.LayoutParams lpContent = (RelativeLayout.LayoutParams) holder.tvContent
					.getLayoutParams();
			// Replies of type dev_reply sit on the left with the developer thumbnail and the text
			// to its right. Every other type is treated as the user's own and mirrored to the
			// right.
			if ("dev_reply".equals(reply.type)) {
				holder.ivThumbnail.setImageResource(R.drawable.umeng_fb_thumb_dev);
				holder.tvContent.setBackgroundResource(R.drawable.umeng_fb_reply_left_bg);

				lpThumbnail.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				// Passing 0 removes the opposite rule a recycled row may still carry, so the two
				// alignments do not both apply.
				lpThumbnail.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				holder.ivThumbnail.setLayoutParams(lpThumbnail);
				
				lpContent.addRule(RelativeLayout.RIGHT_OF, R.id.iv_fb_thumbnail);
				lpContent.addRule(RelativeLayout.LEFT_OF, 0);
				holder.tvContent.setLayoutParams(lpContent);
			} else {
				holder.ivThumbnail.setImageResource(R.drawable.umeng_fb_thumb_user);
				holder.tvContent.setBackgroundResource(R.drawable.umeng_fb_reply_right_bg);
				
				lpThumbnail.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				lpThumbnail.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
				holder.ivThumbnail.setLayoutParams(lpThumbnail);
				
				lpContent.addRule(RelativeLayout.LEFT_OF, R.id.iv_fb_thumbnail);
				lpContent.addRule(RelativeLayout.RIGHT_OF, 0);
				holder.tvContent.setLayoutParams(lpContent);
			}
			
			// Formats the reply's creation time for the date label above the bubble.
			String strDate = Utils.Date2String("yyy-MM-dd HH:mm", new Date(reply.created_at).getTime());
			String strContent = reply.content;
			holder.tvDate.setText(strDate);
			holder.tvContent.setText(strContent);
			return convertView;
		}

	}

	/**
	 * Caches the three child views of one reply row.
	 */
	public static class ReplyViewHolder {
		TextView tvDate;
		ImageView ivThumbnail;
		TextView tvContent;
	}

	private EditText mEtReply;
	private Button mBtSend;
	private ListView mListView;
	SwipeRefreshLayout mRefreshLayout;
	
	@Override
	protected int getLayoutId() {
		return R.layout.umeng_fb_activity_feedback;
	}

	@Override
	protected void initView(View contentView) {
		mListView = (ListView) contentView.findViewById(R.id.lv_fb_replylist);
		// The empty header counts toward getCount, so with 3 replies the count is 4 and fillData's
		// setSelection(3) lands on the last reply. It is added here, before fillData calls
		// setAdapter.
		mListView.addHeaderView(new View(getActivity()));
		mEtReply = (EditText) contentView.findViewById(R.id.et_fb_reply);
		mBtSend = (Button) contentView.findViewById(R.id.bt_fb_send);
		mRefreshLayout = (SwipeRefreshLayout)contentView.findViewById(R.id.ssrl_feedback);

		// afterTextChanged only fires on edits, so the initial empty state has to be handled here.
		if (TextUtils.isEmpty(mEtReply.getText().toString().trim())) {
			mBtSend.setEnabled(false);
		}
		mRefreshLayout.setOnRefreshListener(this);
		mBtSend.setOnClickListener(this);
		mEtReply.addTextChangedListener(this);
	}

	@Override
	protected void initData() {
		mAgent = new FeedbackAgent(getActivity());
		
		//隐藏输入法
		UIUtil.hideSoftKeyboard(getActivity(), mEtReply);
		// Syncs as soon as the screen opens so replies from the developer appear without a manual
		// refresh.
		loadData();
	}

	private void fillData() {
		if (mAdapter == null)
			mAdapter = new FeedbackListAdapter(getActivity());
		// Setting the adapter again on each callback makes the list re-render the current reply
		// list.
		mListView.setAdapter(mAdapter);
		// Scrolls to the newest reply, which is the last row.
		mListView.setSelection(mListView.getCount() - 1);
	}

	private void loadData() {
		Conversation conver = mAgent.getDefaultConversation();
		// The spinner is shown only when the conversation already holds replies; an empty
		// conversation still syncs, but without the spinner.
		if (conver.getReplyList() != null && conver.getReplyList().size() > 0) 
			mRefreshLayout.setRefreshing(true);
		else 
			mRefreshLayout.setRefreshing(false);
		// Results come back through onReceiveDevReply or onSendUserReply.
		conver.sync(this);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.bt_fb_send) {
			sendMsg();
		}
	}
	
	private void sendMsg() {
		String phone = ApiHelper.GetMobile();
		// A missing mobile number is sent as an empty contact value.
		phone = phone == null ? "" : phone;
		Map<String, String> contact = new HashMap<String, String>();
		contact.put("moblie", phone);
		contact.put("casid", ApiHelper.GetCasId());
		UserInfo info = new UserInfo();
		info.setContact(contact); 
		// Contact info is attached to the agent before the reply is synced.
		mAgent.setUserInfo(info);
		
		// Input is never blank here, because the button is disabled while the trimmed text is
		// empty.
		String str = mEtReply.getText().toString().trim();
		Conversation conver = mAgent.getDefaultConversation();
		conver.addUserReply(str);
		conver.sync(this);
		
		// Pushes the contact map set above to the agent on a new thread, away from the click
		// handler.
		updateUserInfo();
		//清空输入框
		mEtReply.setText("");
		//隐藏输入法
		UIUtil.hideSoftKeyboard(getActivity(), mEtReply);
	}

	private void updateUserInfo() {
		new Thread() {
			@Override
			public void run() {
				mAgent.updateUserInfo();
			}
		}.start();
	}

	@Override
	public void onReceiveDevReply(List<Reply> replyList) {
		// Both sync callbacks do the same thing: stop the spinner and rebind.
		mRefreshLayout.setRefreshing(false);
		fillData();
	}

	@Override
	public void onSendUserReply(List<Reply> replyList) {
		mRefreshLayout.setRefreshing(false);
		fillData();
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Whitespace-only input counts as empty, so "   " keeps the button disabled.
		String str = editable.toString().trim();
		if (TextUtils.isEmpty(str))
			mBtSend.setEnabled(false);
		else 
			mBtSend.setEnabled(true);
	}
	
}
