/*
 * Shows a chartered-bus order screen in one of two modes, chosen by whether the arguments carry an
 * order id. Without an id it is an entry form: cities load into a spinner, the form is checked,
 * and a create request is sent. With an id it loads the order and shows it read-only, with pay,
 * cancel or refund actions picked by the order status. Every ApiHelper request answers through an
 * EventBus event, handled by one of the onEventMainThread overloads. After a successful pay,
 * cancel or refund, the details are fetched again and an empty CharteredItem is posted to other
 * subscribers.
 */
package com.solmero.tbus.tui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.melvelix.common.utils.FunctionUtil;
import com.melvelix.common.utils.PhoneUtil;
import com.melvelix.common.utils.UIUtil;
import com.melvelix.common.utils.Utils;
import com.pridatra.tbus.R;
import com.solmero.tbus.api.ApiHelper;
import com.solmero.tbus.base.BaseFragment;
import com.solmero.tbus.tbean.CharteredApplyRefundResponse;
import com.solmero.tbus.tbean.CharteredCancleResponse;
import com.solmero.tbus.tbean.CharteredCreateResponse;
import com.solmero.tbus.tbean.CharteredDetialResponse;
import com.solmero.tbus.tbean.CharteredItem;
import com.solmero.tbus.tbean.CharteredPayResponse;
import com.solmero.tbus.tbean.CharteredPrePayResponse;
import com.solmero.tbus.tbean.CityResponse;

import java.util.ArrayList;

/**
 * Also listens to its own route-type radio group, so the return-time row follows the checked
 * option while the form is editable.
 */
public class BookCarFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {


    @Bind(R.id.et_contact_name)
    EditText et_contact_name;

    @Bind(R.id.et_contact_mobile)
    EditText et_contact_mobile;

    @Bind(R.id.et_start)
    EditText et_start;

    @Bind(R.id.et_end)
    EditText et_end;

    @Bind(R.id.et_car_num)
    EditText et_car_num;

    @Bind(R.id.et_person_num)
    EditText et_person_num;

    @Bind(R.id.et_ext)
    EditText et_ext;

    @Bind(R.id.et_gotime)
    TextView et_gotime;

    @Bind(R.id.et_backtime)
    TextView et_backtime;

    @Bind(R.id.scrollview)
    ScrollView scrollview;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    @Bind(R.id.btn_publish)
    Button btn_publish;

    @Bind(R.id.lay_info)
    LinearLayout lay_info;

    @Bind(R.id.lay_backts)
    LinearLayout lay_backts;

    @Bind(R.id.lay_status)
    LinearLayout lay_status;

    @Bind(R.id.tv_status)
    TextView tv_status;

    @Bind(R.id.tv_cancle)
    TextView tv_cancle;

    @Bind(R.id.spinner_city)
    Spinner spinner_city;

    @Bind(R.id.tv_ext)
    TextView tv_ext;

    @Bind(R.id.btnPay)
    Button btnPay;


    /**
     * Order id from the fragment arguments. When it is null or empty the fragment runs in create
     * mode. reflushInfo reuses it to fetch the details again.
     */
    String cid;
    /**
     * Latest detail response. It is assigned before the success check in its handler, so a failed
     * response replaces it too. The pay and cancel handlers read its status and id.
     */
    CharteredDetialResponse cdRsp = null;
    /**
     * Used only to delay the scroll-to-top in create mode.
     */
    Handler mHandle = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookcar;
    }

    @Override
    protected void initView(View view) {
        // Registration must be in place before any ApiHelper response is posted. Otherwise the
        // matching onEventMainThread handler here never receives it. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The argument is stored as a Serializable and cast to String, so a value of another
            // type would throw ClassCastException here.
            cid = (String) bundle.getSerializable("CHARTEREDID");
        }

        // A null or empty id selects create mode; any other value selects detail mode.
        if (Utils.IsEmpty(cid)) {
            // Asynchronous request; the reply arrives as a CityResponse, which fills the city
            // spinner.
            ApiHelper.getCityList();
            // Prefills the contact fields from the stored nickname and mobile, and the user can
            // still edit them.
            et_contact_name.setText(Utils.noEmptyString(ApiHelper.GetNickname()));
            et_contact_mobile.setText(Utils.noEmptyString(ApiHelper.GetMobile()));
            btn_publish.setVisibility(View.VISIBLE);
            lay_info.setVisibility(View.GONE);
            // The scroll is posted with a 50 ms delay instead of being run here, so it happens
            // after the current setup work has finished.
            mHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollview.fullScroll(ScrollView.FOCUS_UP);
                }
            }, 50);
            // The listener is attached only in create mode. In detail mode, the radio checks that
            // setUI makes therefore do not change the return-time row through onCheckedChanged.
            radioGroup.setOnCheckedChangeListener(this);
            // The return-time row starts hidden and appears once onCheckedChanged sees an option
            // other than radio0.
            lay_backts.setVisibility(View.GONE);
        } else {
            ((SimpleBackActivity) getActivity()).setActionBarTitle("包车详情");
            // The CharteredDetialResponse handler dismisses this wait dialog when the detail reply
            // arrives.
            UIUtil.showWaitDialog(getActivity());
            btn_publish.setVisibility(View.GONE);
            lay_info.setVisibility(View.VISIBLE);
            ApiHelper.getCharteredDetial(cid);
        }
    }

    /**
     * Builds the city list for the spinner and puts the user's city first. The user's own choice
     * is preferred over the located city.
     */
    public void onEventMainThread(CityResponse rsp) {
        String syscity;
        if (Utils.IsEmpty(ApiHelper.GetUserSelectCityName()))
            syscity = ApiHelper.GetLocationCityName();
        else
            syscity = ApiHelper.GetUserSelectCityName();

        ArrayList<String> citys = new ArrayList<String>();
        if (rsp != null && rsp.isSuccess() && rsp.getItems() != null) {
            for (int i = 0; i < rsp.getItems().size(); i++) {
                String c = rsp.getItems().get(i).getName();
                // Moving the match to index 0 makes setCitySpinner's selection of position 0
                // preselect it. Example: items A, B, C with syscity B become B, A, C. If the name
                // appears more than once, the last match ends up first.
                if (c.equals(syscity))
                    citys.add(0, c);
                else citys.add(c);
            }
        } else citys.add(syscity);
        // The user's city is whatever syscity holds, even when it is empty.
        setCitySpinner(citys);
    }

    /**
     * Checks happen in order: login, then form validation, then a confirmation dialog. The create
     * request is sent only when the user confirms.
     */
    @OnClick(R.id.btn_publish)
    public void onPublishClick(View view) {
        if (!((SimpleBackActivity) getActivity()).checkLogin()) return;
        if (prepareForPublish()) {
            UIUtil.showSureDlg(getActivity(), "确认要发布该包车信息吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtil.hidenSureDlg();
                    UIUtil.showWaitDialog(getActivity());
                    // Sends the values prepareForPublish saved at click time, not values read
                    // again when the user confirms. An empty vehicle count is sent as "1". The
                    // reply arrives as a CharteredCreateResponse.
                    ApiHelper.orderCharteredCreate(sCity, sName, sMobile, sType, Utils.IsEmpty(sCarNum) ? "1" : sCarNum, sPnum, sStart, sEnd, sGoTs, sBackTs, sExt);
                }
            });
        }
    }

    @OnClick(R.id.et_gotime)
    public void onGoTimeClick(View view) {
        // Each click builds a new dialog bound to the departure-time view. prepareForPublish reads
        // the picked value back from that view's tag.
        ChangeBirthDialog dlg = new ChangeBirthDialog(getActivity());
        dlg.setTextView(et_gotime);
        dlg.show();
    }

    @OnClick(R.id.et_backtime)
    public void onBackTimeClick(View view) {
        // Same as the departure picker, but bound to the return-time view.
        ChangeBirthDialog dlg = new ChangeBirthDialog(getActivity());
        dlg.setTextView(et_backtime);
        dlg.show();
    }

    /**
     * Only acts after a detail response has been loaded. WAIT_PAY pays the final fee and
     * WAIT_PREPAY pays the pre-fee. For any other status msg stays null and the confirm callback
     * sends nothing.
     */
    @OnClick(R.id.btnPay)
    public void onPayClick(View view) {
        if (cdRsp != null) {
            String msg = null;
            if ("WAIT_PAY".equals(cdRsp.getStatus())) {
                msg = "您将支付" + FunctionUtil.formatDouble2f(cdRsp.getFinalFee()) + "元。";
            } else if ("WAIT_PREPAY".equals(cdRsp.getStatus())) {
                msg = "您将支付" + FunctionUtil.formatDouble2f(cdRsp.getPreFee()) + "元。";
            }
            UIUtil.showSureDlg(getActivity(), msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtil.hidenSureDlg();
                    // The status is checked again when the user confirms, because cdRsp may have
                    // been replaced by a refresh while the dialog was open.
                    if ("WAIT_PAY".equals(cdRsp.getStatus())) {
                        UIUtil.showWaitDialog(getActivity());
                        ApiHelper.getCharteredPay(cdRsp.getId() + "");
                    } else if ("WAIT_PREPAY".equals(cdRsp.getStatus())) {
                        UIUtil.showWaitDialog(getActivity());
                        ApiHelper.getCharteredPrepay(cdRsp.getId() + "");
                    }
                }
            });
        }
    }

    /**
     * Handles the pre-payment reply and dismisses the wait dialog shown in onPayClick.
     */
    public void onEventMainThread(CharteredPrePayResponse rsp) {
        UIUtil.dismissDlg();
        if (rsp != null) {
            if (rsp.isSuccess()) {
                UIUtil.showTipDlg(getActivity(), Utils.noEmptyString(rsp.getMsg()), null);
                // On success the details are fetched again, so the status and buttons move to the
                // next state. The empty CharteredItem lets other subscribers refresh their own
                // data.
                reflushInfo();
                EventBus.getDefault().post(new CharteredItem());
            } else {
                // Failure code "90001" alone offers a confirmation that opens the CHARGE page in a
                // new SimpleBackActivity. Any other failure only shows the server message.
                if ("90001".equals(rsp.getCode())) {
                    UIUtil.showSureDlg(getActivity(), rsp.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtil.hidenSureDlg();
                            Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
                            intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARGE.getValue());
                            startActivity(intent);
                        }
                    });
                } else {
                    UIUtil.showTipDlg(getActivity(), Utils.noEmptyString(rsp.getMsg()), null);
                }
            }
        } else {
            // A null reply is treated as a failed payment and gets a retry toast.
            UIUtil.showShortToast(getActivity(), "支付失败，请重新尝试");
        }
    }

    /**
     * Handles the final-payment reply with the same branches as the pre-payment handler: refresh
     * on success, CHARGE page on "90001", the message otherwise.
     */
    public void onEventMainThread(CharteredPayResponse rsp) {
        UIUtil.dismissDlg();
        if (rsp != null) {
            if (rsp.isSuccess()) {
                UIUtil.showTipDlg(getActivity(), Utils.noEmptyString(rsp.getMsg()), null);
                reflushInfo();
                EventBus.getDefault().post(new CharteredItem());
            } else {
                if ("90001".equals(rsp.getCode())) {
                    UIUtil.showSureDlg(getActivity(), rsp.getMsg(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIUtil.hidenSureDlg();
                            Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
                            intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARGE.getValue());
                            startActivity(intent);
                        }
                    });
                } else {
                    UIUtil.showTipDlg(getActivity(), Utils.noEmptyString(rsp.getMsg()), null);
                }
            }
        } else {
            UIUtil.showShortToast(getActivity(), "支付失败，请重新尝试");
        }
    }

    /**
     * Shows a wait dialog and asks again for the order in cid. The CharteredDetialResponse handler
     * then dismisses the dialog and rebuilds the screen through setUI.
     */
    public void reflushInfo() {
        UIUtil.showWaitDialog(getActivity());
        ApiHelper.getCharteredDetial(cid);
    }

    @OnClick(R.id.tv_cancle)
    public void onCancleClick(View view) {
        // WAIT_PAY and PAID lead to a refund request, while WAIT_PREPAY and BOOKING lead to a
        // cancel request. In the other states setUI disables tv_cancle, so these clicks should not
        // reach here.
        if (cdRsp != null) {
            String msg = null;
            if ("WAIT_PAY".equals(cdRsp.getStatus()) || "PAID".equals(cdRsp.getStatus())) {
                msg = "您确定选择退款吗？";
            } else if ("WAIT_PREPAY".equals(cdRsp.getStatus()) || "BOOKING".equals(cdRsp.getStatus())) {
                msg = "您确定要放弃该笔订单吗？";
            }
            UIUtil.showSureDlg(getActivity(), msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIUtil.hidenSureDlg();
                    // The status is checked again at confirm time, as in onPayClick, since a
                    // refresh may have replaced cdRsp meanwhile.
                    if ("WAIT_PAY".equals(cdRsp.getStatus()) || "PAID".equals(cdRsp.getStatus())) {
                        UIUtil.showWaitDialog(getActivity());
                        ApiHelper.getCharteredApplyRefund(cdRsp.getId() + "");
                    } else if ("WAIT_PREPAY".equals(cdRsp.getStatus()) || "BOOKING".equals(cdRsp.getStatus())) {
                        UIUtil.showWaitDialog(getActivity());
                        ApiHelper.getCharteredCancel(cdRsp.getId() + "");
                    }
                }
            });
        }
    }

    /**
     * Handles the refund reply. On success it shows the server message, refreshes the details and
     * notifies subscribers. A null reply gets a retry toast.
     */
    public void onEventMainThread(CharteredApplyRefundResponse rsp) {
        UIUtil.dismissDlg();
        if (rsp != null) {
            if (rsp.isSuccess()) {
                UIUtil.showShortToast(getActivity(), rsp.getMsg());
                reflushInfo();
                EventBus.getDefault().post(new CharteredItem());
            } else {
                UIUtil.showTipDlg(getActivity(), Utils.noEmptyString(rsp.getMsg()), null);
            }
        } else {
            UIUtil.showShortToast(getActivity(), "申请提交失败，请重新尝试");
        }
    }

    /**
     * Handles the cancel reply with the same success, failure and null handling as the refund
     * reply.
     */
    public void onEventMainThread(CharteredCancleResponse rsp) {
        UIUtil.dismissDlg();
        if (rsp != null) {
            if (rsp.isSuccess()) {
                UIUtil.showShortToast(getActivity(), rsp.getMsg());
                reflushInfo();
                EventBus.getDefault().post(new CharteredItem());
            } else {
                UIUtil.showTipDlg(getActivity(), Utils.noEmptyString(rsp.getMsg()), null);
            }
        } else {
            UIUtil.showShortToast(getActivity(), "申请提交失败，请重新尝试");
        }
    }

    /**
     * Replaces the spinner's adapter with the given list and selects the first entry.
     */
    private void setCitySpinner(ArrayList<String> citys) {


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.layout_simple_txt, citys);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_city.setAdapter(adapter);
        // Position 0 is the user's city in create mode, and the order's only city in detail mode.
        spinner_city.setSelection(0);

        // The listener is the only code that writes sCity, so the city sent on publish is the last
        // one this listener reported.
        spinner_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sCity = (String) parent.getAdapter().getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Snapshot of the form that prepareForPublish fills in and the publish confirmation sends.
     * sCity is the exception, set by the spinner listener instead.
     */
    String sCity, sName, sMobile, sStart, sEnd, sCarNum, sPnum, sExt, sType, sGoTs, sBackTs;

    /**
     * Checks run in order: network, contact name, mobile, the route-type fields, then passenger
     * count. The first failure shows a toast, focuses the field when there is one, and returns
     * false, leaving later fields unread. Example: radio1 checked, start filled, end empty gives
     * the destination toast, focus on et_end, and false, and sCarNum keeps its old value.
     */
    private boolean prepareForPublish() {
        // No network connection
        if (!Utils.isNetworkConnected(getActivity())) {
            UIUtil.showShortToast(getActivity(), R.string.tip_no_internet);
            return false;
        } else {
            sName = et_contact_name.getText().toString();
            if (Utils.IsEmpty(sName)) {
                UIUtil.showShortToast(getActivity(), "请输入联系人，方便我们联系您");
                et_contact_name.requestFocus();
                return false;
            }
            sMobile = et_contact_mobile.getText().toString();
            if (Utils.IsEmpty(sMobile)) {
                UIUtil.showShortToast(getActivity(), "请输入手机号，方便我们联系您");
                et_contact_mobile.requestFocus();
                return false;
            }

            sStart = et_start.getText().toString();
            sEnd = et_end.getText().toString();
            // The picked times are stored as Long tags on the time views
            sGoTs = et_gotime.getTag() != null ? (Long) et_gotime.getTag() + "" : "";
            sBackTs = et_backtime.getTag() != null ? (Long) et_backtime.getTag() + "" : "";
            // radio0 maps to "DC" and needs only the start point and departure time. radio1 maps
            // to "WF" and also needs the end point and return time.
            if (R.id.radio0 == radioGroup.getCheckedRadioButtonId()) {
                sType = "DC";
                if (Utils.IsEmpty(sStart)) {
                    UIUtil.showShortToast(getActivity(), "请输入起点");
                    et_start.requestFocus();
                    return false;
                } else if (Utils.IsEmpty(sGoTs)) {
                    UIUtil.showShortToast(getActivity(), "请选择发车时间");
                    et_gotime.requestFocus();
                    return false;
                }
            } else if (R.id.radio1 == radioGroup.getCheckedRadioButtonId()) {
                sType = "WF";
                if (Utils.IsEmpty(sStart)) {
                    UIUtil.showShortToast(getActivity(), "请输入起点");
                    et_start.requestFocus();
                    return false;
                } else if (Utils.IsEmpty(sEnd)) {
                    UIUtil.showShortToast(getActivity(), "请输入目的地");
                    et_end.requestFocus();
                    return false;
                } else if (Utils.IsEmpty(sGoTs)) {
                    UIUtil.showShortToast(getActivity(), "请选择发车时间");
                    et_gotime.requestFocus();
                    return false;
                }  else if (Utils.IsEmpty(sBackTs)) {
                    UIUtil.showShortToast(getActivity(), "请选择返程时间");
                    et_backtime.requestFocus();
                    return false;
                }
            } else {
                // Handles radio2 and also the case with no option checked (id -1). Both are sent
                // as "BT" and need the same four fields as "WF".
                sType = "BT";
                if (Utils.IsEmpty(sStart)) {
                    UIUtil.showShortToast(getActivity(), "请输入起点");
                    et_start.requestFocus();
                    return false;
                } else if (Utils.IsEmpty(sEnd)) {
                    UIUtil.showShortToast(getActivity(), "请输入目的地");
                    et_end.requestFocus();
                    return false;
                } else if (Utils.IsEmpty(sGoTs)) {
                    UIUtil.showShortToast(getActivity(), "请选择发车时间");
                    et_gotime.requestFocus();
                    return false;
                } else if (Utils.IsEmpty(sBackTs)) {
                    UIUtil.showShortToast(getActivity(), "请选择返程时间");
                    et_backtime.requestFocus();
                    return false;
                }
            }

            // The vehicle count is optional here; onPublishClick sends "1" when it is empty.
            sCarNum = et_car_num.getText().toString();
            sPnum = et_person_num.getText().toString();
            if (Utils.IsEmpty(sPnum)) {
                UIUtil.showShortToast(getActivity(), "请输入坐车人数");
                et_person_num.requestFocus();
                return false;
            }

            // The remark is optional and is sent as typed.
            sExt = et_ext.getText().toString();


            return true;
        }
    }

    /**
     * On success it opens the chartered list page and finishes the host activity, so this form is
     * left. A failed or null reply keeps the form and shows a retry toast.
     */
    public void onEventMainThread(CharteredCreateResponse rsp) {
        UIUtil.dismissDlg();
        if (rsp != null && rsp.isSuccess()) {
            UIUtil.showShortToast(getActivity(), "包车信息已提交，稍后客服会联系您");
            Intent intent = new Intent(getActivity(), SimpleBackActivity.class);
            intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.CHARTERLIST.getValue());
            startActivity(intent);
            getActivity().finish();
        } else {
            UIUtil.showShortToast(getActivity(), "包车信息提交失败，请重新尝试");
        }
    }


    /**
     * Stores the reply before the success check, then shows the order in read-only mode.
     */
    public void onEventMainThread(CharteredDetialResponse rsp) {
        UIUtil.dismissDlg();
        cdRsp = rsp;
        if (rsp != null && rsp.isSuccess()) {
            setUI(false);
        } else {
            UIUtil.showShortToast(getActivity(), "包车信息获取失败，请重新尝试");
        }
    }

    /**
     * Fills every form field from cdRsp and turns editing on or off. The only call passes false.
     * The spinner gets one entry, the order's city.
     */
    private void setUI(boolean editEnable) {
        ArrayList<String> citys = new ArrayList<String>();
        citys.add(cdRsp.getCityName());
        setCitySpinner(citys);
        spinner_city.setEnabled(editEnable);
        et_contact_name.setText(Utils.noEmptyString(cdRsp.getContact()));
        et_contact_name.setEnabled(editEnable);
        et_contact_mobile.setText(Utils.noEmptyString(cdRsp.getContactMobile()));
        et_contact_mobile.setEnabled(editEnable);

        et_start.setText(Utils.noEmptyString(cdRsp.getStartSite()));
        et_start.setEnabled(editEnable);
        et_end.setText(Utils.noEmptyString(cdRsp.getEndSite()));
        et_end.setEnabled(editEnable);
        et_person_num.setText(Utils.noEmptyString(cdRsp.getPeopleNumber() + ""));
        et_person_num.setEnabled(editEnable);
        et_car_num.setText(Utils.noEmptyString(cdRsp.getCarNumber() + ""));
        et_car_num.setEnabled(editEnable);
        et_ext.setText(Utils.noEmptyString(cdRsp.getRemark() + ""));
        et_ext.setEnabled(editEnable);

        // "WF" checks radio1 and "BT" checks radio2, and both show the return-time row. For "DC"
        // the row ends up hidden and the radio check is left as it is.
        if ("DC".equals(cdRsp.getType())) {
            lay_backts.setVisibility(View.VISIBLE);
            lay_backts.setVisibility(View.GONE);
        } else if ("WF".equals(cdRsp.getType())) {
            radioGroup.check(R.id.radio1);
            lay_backts.setVisibility(View.VISIBLE);
        } else if ("BT".equals(cdRsp.getType())) {
            radioGroup.check(R.id.radio2);
            lay_backts.setVisibility(View.VISIBLE);
        }
        // Expects the radio group to have at least three children, because children 0 to 2 are
        // accessed directly.
        radioGroup.getChildAt(0).setClickable(editEnable);
        radioGroup.getChildAt(1).setClickable(editEnable);
        radioGroup.getChildAt(2).setClickable(editEnable);


        // Times are shown as the server's text, and the hints are cleared so an empty time shows
        // blank.
        et_gotime.setText(cdRsp.getStartTime());
        et_gotime.setEnabled(editEnable);
        et_gotime.setHint("");
        et_backtime.setText(cdRsp.getBackTime());
        et_backtime.setHint("");
        et_backtime.setEnabled(editEnable);

        // In read-only mode the publish button is hidden and the order info block is shown.
        btn_publish.setVisibility(editEnable ? View.VISIBLE : View.GONE);
        lay_info.setVisibility(!editEnable ? View.VISIBLE : View.GONE);

        // Defaults are set first: the server's status text and a hidden, enabled cancel link. The
        // branches below then override them. An unknown status keeps these defaults.
        tv_status.setText(Utils.noEmptyString(cdRsp.getStatusValue()));
        tv_cancle.setText("");
        tv_cancle.setVisibility(View.GONE);
        lay_status.setVisibility(View.VISIBLE);
        tv_cancle.setEnabled(true);

        // BOOKING offers only cancel. APPLY_REFUND, CANCEL and REFUND hide the status row and show
        // a disabled final label. The two wait states show the pay button with the amount due.
        // PAID shows the amount paid and offers a refund.
        if ("BOOKING".equals(cdRsp.getStatus())) {
            btnPay.setText("");
            btnPay.setVisibility(View.GONE);
            tv_cancle.setText("取消");
            tv_status.setText("订单处理中");
            tv_cancle.setVisibility(View.VISIBLE);
        } else if ("APPLY_REFUND".equals(cdRsp.getStatus())) {
            lay_status.setVisibility(View.GONE);
            btnPay.setText("");
            btnPay.setVisibility(View.GONE);
            tv_cancle.setText("退款处理中");
            tv_cancle.setEnabled(false);
            tv_cancle.setVisibility(View.VISIBLE);
        } else if ("WAIT_PREPAY".equals(cdRsp.getStatus())) {
            // In WAIT_PREPAY the button shows the pre-fee that onPayClick will charge, and the
            // status line shows the total fee with the deposit.
            btnPay.setText("支付" + FunctionUtil.formatDouble2f(cdRsp.getPreFee()) + "元");
            tv_status.setText("预约已受理，请先支付订金");
            tv_status.setText("总费用：" + FunctionUtil.formatDouble2f(cdRsp.getFee()) + "元,订金 ：" + FunctionUtil.formatDouble2f(cdRsp.getPreFee()) + "元");
            tv_cancle.setText("取消");
            tv_cancle.setVisibility(View.VISIBLE);
        } else if ("WAIT_PAY".equals(cdRsp.getStatus())) {
            // In WAIT_PAY the button shows the final fee that onPayClick will charge, and the
            // status line shows the total fee with the remaining balance.
            btnPay.setText("支付" + FunctionUtil.formatDouble2f(cdRsp.getFinalFee()) + "元");
            tv_status.setText("如行程结束，请支付尾款");
            tv_status.setText("总费用：" + FunctionUtil.formatDouble2f(cdRsp.getFee()) + "元,尾款 ：" + FunctionUtil.formatDouble2f(cdRsp.getFinalFee()) + "元");
            tv_cancle.setText("申请退款");
            tv_cancle.setVisibility(View.VISIBLE);
        } else if ("PAID".equals(cdRsp.getStatus())) {
            btnPay.setText("");
            btnPay.setVisibility(View.GONE);
            tv_status.setText("已支付");
            tv_status.setText("总费用：" + FunctionUtil.formatDouble2f(cdRsp.getFee()) + "元,支付 ：" + FunctionUtil.formatDouble2f(cdRsp.getPayment()) + "元");
            tv_cancle.setText("申请退款");
            tv_cancle.setVisibility(View.VISIBLE);
        } else if ("CANCEL".equals(cdRsp.getStatus())) {
            lay_status.setVisibility(View.GONE);
            btnPay.setText("");
            btnPay.setVisibility(View.GONE);
            tv_cancle.setText("订单已取消");
            tv_cancle.setEnabled(false);
            tv_cancle.setVisibility(View.VISIBLE);
        } else if ("REFUND".equals(cdRsp.getStatus())) {
            lay_status.setVisibility(View.GONE);
            btnPay.setText("");
            btnPay.setVisibility(View.GONE);
            tv_cancle.setText("已退款");
            tv_cancle.setEnabled(false);
            tv_cancle.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery, so replies that arrive after the fragment is destroyed do not
        // touch its views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean hasRightAction() {
        return true;
    }

    @Override
    public String initTitleRight() {
        // Label for the title-bar action on the right.
        return "联系客服";
    }

    @Override
    public void doTitleRightClick() {
        // Dials the service number that ApiHelper provides.
        PhoneUtil.makeCall(getActivity(), ApiHelper.getSericeCall());
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id instead of checkedId. The return-time row is shown for
        // every option except radio0.
        lay_backts.setVisibility(radioGroup.getCheckedRadioButtonId() == R.id.radio0 ? View.GONE : View.VISIBLE);
    }
}
