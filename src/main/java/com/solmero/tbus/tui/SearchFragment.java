/*
 * Shows a search box that fetches place suggestions for the current city, lists them, and writes
 * the chosen one onto a button owned by the host activity. Typing at least two characters
 * schedules a short-delayed query, while the keyboard's search action queries at once behind a
 * wait dialog. Queries only start a request through ApiHelper. Results are taken from
 * SuggestionResponse events that EventBus delivers on the main thread between registration in
 * initView and unregistration in onDestroyView. Picking a row tags and labels the button, shows
 * its clear icon and goes back.
 */
package com.solmero.tbus.tui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.EditTextUtil;
import com.melvelix.common.utils.PhoneUtil;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseFragment;
import com.solmero.tbus.tadapter.SearchAdapter;
import com.solmero.tbus.tbean.SuggestionItem;
import com.solmero.tbus.tbean.SuggestionResponse;

public class SearchFragment extends BaseFragment  implements AdapterView.OnItemClickListener  {
    /**
     * Handler on the creating thread, used only to delay and cancel runnableRef.
     */
    Handler mHandler = new Handler();

    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.lv_list)
    ListView lv_list;
    @Bind(R.id.iv_clear_input)
    ImageView iv_clear_input;
    @Bind(R.id.et_search)
    EditText et_search;
    SearchAdapter searchAdapter;
    /**
     * Latest trimmed query text, shared by both listeners; runnableRef reads it when it fires, so
     * a delayed search uses the text current at that moment.
     */
    String searchkey = "";
    private Runnable runnableRef = new Runnable() {
        @Override
        public void run() {
            getSearchResult(searchkey);
        }
    };
    Button fromBtn;
    ImageView ivClear;
    String hint;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    public SearchFragment() {
    }

    /**
     * Keeps direct references and also saves the two view ids and the hint in the arguments, so an
     * instance the system recreates through the empty constructor can restore them in initView.
     */
    public SearchFragment(Button fbtn,ImageView ivClear,String hint) {
        this.fromBtn = fbtn;
        this.ivClear = ivClear;
        this.hint=hint;
        Bundle args = new Bundle();
        args.putIntArray("views", new int[]{fbtn.getId(), ivClear.getId()});
        args.putString("hint", hint);
        setArguments(args);
    }

    @Override
    protected void initView(View view) {
        if (fromBtn == null) {
            // recreated by the system: find the button and its clear icon again by their saved ids
            int[] ids = getArguments().getIntArray("views");
            // Index 0 is the button and index 1 its clear icon, the order the constructor wrote
            // them in.
            fromBtn = (Button) getActivity().findViewById(ids[0]);
            ivClear = (ImageView) getActivity().findViewById(ids[1]);
            hint = getArguments().getString("hint");
        }
        // onEventMainThread receives nothing until this registration.
        EventBus.getDefault().register(this);
        EditTextUtil.BindClear(et_search, iv_clear_input);
        et_search.requestFocus();
        PhoneUtil.showSoftKeyboard(getActivity(), et_search);
    }

    @Override
    protected void initData() {
        et_search.setHint(hint);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text is consumed by returning true;
                // anything else returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchkey = et_search.getText().toString().trim();
                    if (!Utils.IsEmpty(searchkey)){
                        // Drops a pending debounced query so the same text is not fetched twice.
                        mHandler.removeCallbacks(runnableRef);
                        UIUtil.showWaitDialog(getActivity());
                        getSearchResult(searchkey);
                        return true;
                    }
                }
                return false;
            }
        });


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: "a" has length 1 and schedules nothing; "ab" schedules a query 110 ms
                // later, and typing "abc" within that time replaces it, so only "abc" is sent.
                searchkey = Utils.noEmptyString("" + s).trim();
                if(searchkey.length()>1){
                    // debounce: only query once typing pauses briefly
                    mHandler.removeCallbacks(runnableRef);
                    mHandler.postDelayed(runnableRef, 110L);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        searchAdapter = new SearchAdapter(mInflater);
        lv_list.setAdapter(searchAdapter);
        lv_list.setOnItemClickListener(this);
    }

    private void getSearchResult(String searchkey) {
        // The user's selected city wins; the located city is used only when no selection is
        // stored.
        String cityName = Utils.IsEmpty(ApiHelper.GetUserSelectCityName())?ApiHelper.GetLocationCityName():ApiHelper.GetUserSelectCityName();
        ApiHelper.getPlaceSuggestion(searchkey,cityName);
    }

    public void onEventMainThread(SuggestionResponse rsp){
        // The wait dialog is dismissed on every response, even a null or failed one; the list
        // keeps its old rows unless the response succeeded.
        UIUtil.dismissDlg();
        if(rsp!=null&&rsp.isSuccess()){
            searchAdapter.setData(rsp.getSuggestionItems());
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SuggestionItem result= (SuggestionItem)parent.getAdapter().getItem(position);
        if(result!=null){
            // The whole SuggestionItem goes into the tag, so code reading the button gets more
            // than the name shown.
            fromBtn.setTag(result);
            fromBtn.setText(Utils.noEmptyString(result.getName()));
            ivClear.setVisibility(View.VISIBLE);
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        PhoneUtil.hideSoftKeyboard(getActivity(),et_search);
        // With fromBtn cleared, a rebuilt view makes initView look the button and icon up again by
        // their saved ids.
        fromBtn = null;
        super.onDestroyView();
    }
}
