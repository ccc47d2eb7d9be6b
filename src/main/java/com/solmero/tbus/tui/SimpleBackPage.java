/*
 * Lists the pages reachable by number, each pairing an int value and a title with the class that
 * shows it. getPageByValue maps a number back to its constant, so a page can travel as a plain int
 * in an Intent extra, as SetActivity does for feedback.
 */
package com.solmero.tbus.tui;

import com.solmero.tbus.about.AboutFragment;
import com.solmero.tbus.feedback.FeedBackFrgment;

public enum SimpleBackPage {
    LINE(1, "班车列表",    LineListFragment.class),
    BILL(2, "账单信息",    BillListFragment.class),
    PERSON(3, "我的",      PersonCenterFragment.class),
    CHARTERLIST(4, "我的包车",  MyCharteredListFragment.class),
    TICKETMY(5, "我的车票",     MyTicketListFragment.class),
    ORDERLIST(6, "我的订单",     MyOrderListFragment.class),
    TICKETDETIAL(7, "车票详情",  TicketDetialFragment.class),
    CHARGE(8, "充值",          ChargeFragment.class),
    CHARGEHISTORY(9, "充值记录",  ChargeHistoryListFragment.class),
    ORDERDETAIL(10, "订单详情",  OrderDetialFragment.class),
    TICKETTEMP(11, "购买临时票", ChargeTmpTicketFragment.class),
    BOOKCAR(12, "我要包车",     BookCarFragment.class),
    PERSONEDIT(13, "个人信息",  PersonEditFragment.class),
    LINEAPPLYLIST(14, "我的定制", LineApplyListFragment.class),
    VIPLIST(15, "会员信息",   VipListFragment.class),
    CITYLIST(16,"城市选择",   CityListFragment.class),
    ABOUT(17,"关于",        AboutFragment.class),
    FEEDBACK(18, "意见反馈",FeedBackFrgment.class)
    ;

    /**
     * Values run from 1 to 18 in declaration order with no repeats, so a lookup by value finds at
     * most one constant.
     */
    private int value;
    private String title;
    private Class<?> clz;

    private SimpleBackPage(int value, String title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Each constant is one shared instance, so this setter and the others below change the value
     * seen by every caller for the rest of the process.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public Class<?> getClz() {
        return clz;
    }

    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Scans all constants in declaration order and returns the first whose value equals val; for
     * example, 18 yields FEEDBACK, while a number with no match, such as 0, yields null.
     */
    public static SimpleBackPage getPageByValue(int val) {
        for (SimpleBackPage p : SimpleBackPage.values()) {
            if (p.getValue() == val) {
                return p;
            }
        }
        return null;
    }
}
