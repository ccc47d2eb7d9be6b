/*
 * Lets the user edit a nickname and a sex, starting from values passed in the fragment arguments.
 * Every text change or spinner pick updates the current values and shows the publish button only
 * while they differ from the originals. Publishing first checks the network and a non-empty
 * nickname, then shows a wait dialog and calls ApiHelper.updateUserInfo. The outcome comes back as
 * a UserInfoResponse through EventBus, which is why the fragment registers in initView and
 * unregisters in onDestroy.
 */
package com.solmero.tbus.tui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseFragment;
import com.solmero.tbus.tbean.UserInfoResponse;

public class PersonEditFragment extends BaseFragment {
    @Bind(R.id.btn_publish)
    Button btn_publish;
    @Bind(R.id.spinner_sex)
    Spinner spinner_sex;
    @Bind(R.id.et_nickame)
    EditText et_nickame;

    /**
     * The org values are the snapshot taken from the arguments, and the cur values track edits.
     * Publish visibility depends on comparing the two pairs.
     */
    String orgNickName = "";
    String orgSex = "";
    String curNickName = "";
    String curSex = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personedit;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            orgNickName = Utils.noEmptyString(args.getString("NICKNAME"));
            // Anything other than "W", including a missing value, becomes "M". This matches
            // spinner position 0.
            orgSex = "W".equals(args.getString("SEX")) ? "W" : "M";//未设置性别时与下拉框显示的男一致
        }
        curSex = orgSex;//默认不变
        curNickName = orgNickName;

        //直接隐藏 等待内容改变 发布键
        btn_publish.setVisibility(View.GONE);

        et_nickame.setText(Utils.noEmptyString(orgNickName));
        // Puts the cursor after the prefilled nickname.
        et_nickame.setSelection(Utils.noEmptyString(orgNickName).length());
        et_nickame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher fires on every keystroke, so the button toggles live.
                curNickName = Utils.noEmptyString(s != null ? s.toString() : "");
                handlePublishButtonVisible();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setSexSpinner();
    }

    private void handlePublishButtonVisible() {
        StringBuilder orgcont = new StringBuilder().append(orgNickName).append(orgSex);
        StringBuilder curcont = new StringBuilder().append(curNickName).append(curSex);
        // Sex is always one final letter, so equal concatenations mean both fields are equal. For
        // example, org "Tom"+"M" gives "TomM". Picking 女 gives "TomW", which differs, so the
        // button shows. Typing back to the original hides it again.
        boolean isEdit = !(orgcont.toString()).equals(curcont.toString());
        btn_publish.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_publish)
    public void onPublishClick(View v) {
        if (prepareForPublish()) {
            UIUtil.showWaitDialog(getActivity());
            ApiHelper.updateUserInfo(curNickName, curSex);
        }
    }


    private void setSexSpinner() {
        String[] sexDatas = {"男", "女"};
        ArrayAdapter<String> sexAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_simple_txt, sexDatas);
        sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_sex.setAdapter(sexAdapter);
        spinner_sex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (男) maps to "M" and position 1 (女) maps to "W", mirroring the order
                // of sexDatas.
                curSex = position == 0 ? "M" : "W";
                handlePublishButtonVisible();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Set after the listener is attached, so the initial selection also runs through it. It
        // sets curSex to orgSex, leaving the button hidden.
        spinner_sex.setSelection("W".equals(orgSex) ? 1 : 0);
    }

    private boolean prepareForPublish() {
        boolean result = false;
        if (!Utils.isNetworkConnected(getActivity())) {
            UIUtil.showShortToast(getActivity(), R.string.tip_no_internet);
        } else {
            // Re-reads the raw field text, so the nickname sent is exactly what is shown.
            curNickName = et_nickame.getText().toString();
            if (Utils.IsEmpty(curNickName)) {
                UIUtil.showShortToast(getActivity(), "请输入昵称");
                et_nickame.requestFocus();
            } else {
                result = true;
            }
        }

        return result;
    }

    /**
     * EventBus calls this on the main thread for each posted UserInfoResponse. It always closes
     * the wait dialog first, and a null response is reported as a failure.
     */
    public void onEventMainThread(UserInfoResponse rsp) {
        UIUtil.dismissDlg();
        if (rsp != null) {
            if (rsp.isSuccess()) {
                UIUtil.showShortToast(getActivity(),"信息更新成功");
                getActivity().finish();//更新成功 直接关闭此界面
            } else {
                UIUtil.showShortToast(getActivity(), rsp.getMsg());
            }
        } else {
            UIUtil.showShortToast(getActivity(), "信息更新失败，请重新尝试");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no further responses reach this fragment
        // after destruction.
        EventBus.getDefault().unregister(this);
    }
}
