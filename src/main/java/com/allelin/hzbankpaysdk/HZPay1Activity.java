/*
 * Runs the order payment screen. It shows the order amount, goods and merchant from PayConfig,
 * builds a list of pay options from the stored cards, the account balance and add-card entries,
 * and posts the chosen option to the payment gateway. onCreate binds the views, attaches
 * listeners, calls loadPayOptions and only then builds the slide animations, so the views must be
 * bound before loadPayOptions runs. loadPayOptions and onItemClick both write the shared selection
 * fields (cardNumber, payType, bankId, bankNo, mobile, payLabel), and every request builder reads
 * those fields into its parameter map. The pay button sends a txntype 1006 request when
 * PayConfig.accountPay is set and a txntype 1015 request otherwise; the password, verify-code and
 * SMS follow-ups are package-visible methods that post to the same endpoint, each with its own
 * callback.
 */
package com.allelin.hzbankpaysdk;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allelin.base.BaseActivity;
import com.allelin.model.BankCardInfo;
import com.allelin.customview.MyListview;
import com.allelin.ui.DialogUtils;
import com.allelin.ui.MessageUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for its own clicks and for list item clicks. It swaps two panels: payLl shows the
 * current choice and the pay button, and selectLl shows the full option list.
 */
public class HZPay1Activity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private Button payBtn;
	/**
	 * Stays -1 until loadPayOptions maps the first option's card type to 0, 1 or 2; onItemClick
	 * rewrites it for each chosen entry.
	 */
	int payType = -1;
	/**
	 * Raw list of BankCardInfo entries shown by payOptionAdapter; loadPayOptions rebuilds it on
	 * every call, so list positions are only valid until the next reload.
	 */
	private List payOptions;
	private BankCardInfo balanceOption;
	/**
	 * Reassigned when the second add-card entry is appended, so after loadPayOptions it refers to
	 * the last add entry added to the list.
	 */
	private BankCardInfo newCardOption;
	/**
	 * Always the entry at index 0 after loadPayOptions; onItemClick does not change it, and
	 * updateBankIcon reads it.
	 */
	private BankCardInfo selectedOption;
	private TextView headTitleView;
	BankListAdapter2 payOptionAdapter;
	/**
	 * Parsed from PayConfig's balance string and compared against orderAmount to decide where the
	 * balance entry goes and whether it is usable.
	 */
	private double balance;
	private double cardAmount;
	private MyListview payListView;
	String cardNumber;
	String payLabel;
	String bankId = "";
	private String bankNo = "";
	private String mobile = "";
	/**
	 * Order amount with the decimal point stripped, sent as txamount in the txntype 1015 requests.
	 */
	private String amountFen;
	private Animation slideInLeftAnim;
	Animation slideOutLeftAnim;
	Animation slideInRightAnim;
	private Animation slideOutRightAnim;
	LinearLayout payLl;
	/**
	 * When true, refreshSelection forces the first entry to be the selected one; loadPayOptions
	 * clears it in one case, and requestPass and onNewIntent set it again before reloading.
	 */
	boolean showFirstOption = true;
	/**
	 * These three start empty and are sent unchanged in every txntype 1006 request built here.
	 */
	String phoneToken = "";
	String bankTxTraceNo = "";
	String bankOrderNo = "";
	ImageView headBackView;
	TextView backTextView;
	private TextView moneyTv;
	private TextView infoTv;
	private TextView merchantTv;
	private TextView typeTv;
	private ImageView typeIv;
	private ImageView payIv;
	private TextView payTv;
	LinearLayout selectLl;
	private RelativeLayout payRl;
	private RelativeLayout noMoneyRl;
	private RelativeLayout noForwardRl;
	private TextView noMoneyTv;
	private RelativeLayout forwardRl;// 转发
	private ImageView payBackIv;
	LinearLayout maskLl;
	private double orderAmount;
	private boolean onlyNewCard;//只有银行卡
	private RelativeLayout useSmkRl;
	private boolean balanceInsufficient;//余额不足
	/**
	 * Set only in the accountPay branch of loadPayOptions; when true, updateBankIcon shows the
	 * add-card icon whatever the selected entry is.
	 */
	private boolean useNewCard;

	/**
	 * Builds four horizontal slides measured in parent widths, so each moves a panel by exactly
	 * one screen width whatever the screen size. It must run before any click or back key starts a
	 * slide, which is why onCreate calls it.
	 */
	private void initAnimations() {
		// Moves the view from its place (0) to one width left (-1), taking the payment panel off
		// screen when the list opens.
		slideOutLeftAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -1,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		// Moves the view from one width left back to 0, bringing the payment panel back in.
		slideInLeftAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				-1, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		// Moves the view from 0 to one width right, taking the option list off screen.
		slideOutRightAnim = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 1,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		// Moves the view from one width right to 0, bringing the option list in.
		slideInRightAnim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				1, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0);
		// All four slides run for 200 ms so the outgoing and incoming panels finish together.
		slideOutLeftAnim.setDuration(200);
		slideInLeftAnim.setDuration(200);
		slideOutRightAnim.setDuration(200);
		slideInRightAnim.setDuration(200);
		// Each slide gets its own listener built with this activity; what they do at animation
		// start or end is defined in those listener classes.
		slideOutLeftAnim.setAnimationListener(new PanelShowAnimationListener(this));
		slideInLeftAnim.setAnimationListener(new SlideInLeftListener(this));
		slideOutRightAnim
				.setAnimationListener(new PanelHideAnimationListener(this));
		slideInRightAnim.setAnimationListener(new SlideInRightListener(this));
	}

	/**
	 * Sends the payment again with the entered pay password and verifyflag "3". The other fields
	 * match startPayment, so the selection fields must still hold the option that was paid with.
	 */
	final void payWithPassword(String password) {
		// LinkedHashMap keeps the keys in insertion order.
		Map paramMap = new LinkedHashMap();
		paramMap.put("reqseq", PayConfig.reqSeq);
		paramMap.put("merchantid", PayConfig.merchantId);
		paramMap.put("merorderno", PayConfig.merOrderNo);
		paramMap.put("mertxtraceno", PayConfig.merTxTraceNo);
		paramMap.put("cardnumber", cardNumber);
		paramMap.put("password", password);
		paramMap.put("psnid", PayConfig.getInstance().getPsnId());
		paramMap.put("paytype", payType + "");
		paramMap.put("txntype", "1006");
		paramMap.put("bankid", bankId);
		paramMap.put("bankno", bankNo);
		paramMap.put("verifycode", "");
		paramMap.put("verifyflag", "3");
		paramMap.put("mobile", mobile);
		paramMap.put("chanid", "002");
		paramMap.put("phonetoken", phoneToken);
		paramMap.put("banktxtraceno", bankTxTraceNo);
		paramMap.put("bankorderno", bankOrderNo);
		// Each request builder calls activity.show() right before posting.
		activity.show();
		activity.requestPost("https://paygate.example/quickpay/sdkPay.do", paramMap, new PayResponseCallback(
				this));
	}

	/**
	 * Marks the first entry selected and every other entry unselected, but only while
	 * showFirstOption is true; otherwise it keeps whatever flags the entries already carry. It
	 * always tells the adapter to redraw. The unchecked warning comes from casting elements of the
	 * raw list.
	 */
	@SuppressWarnings("unchecked")
	private void refreshSelection(List menuList) {
		// If loadPayOptions cleared showFirstOption earlier in the same call, this reset is
		// skipped.
		if (showFirstOption) {
			// 重置支付选项
			for (int i1 = 0; i1 < menuList.size(); i1++) {
				if (i1 == 0) {// 设置第一个为选中
					((BankCardInfo) menuList.get(0)).setSelected(true);
				} else {// 设置其它为未选中
					((BankCardInfo) menuList.get(i1)).setSelected(false);
				}
			}
		}
		payOptionAdapter.notifyDataSetChanged();
	}

	/**
	 * Fills the order header and rebuilds payOptions from PayConfig, takes the entry at index 0 as
	 * the default choice, and sets the pay button, the balance-shortfall row and the selection
	 * fields to match. Because the add-bank-card entry is always appended, the list is never empty
	 * and get(0) always succeeds. The adapter is created anew on each call and bound to the list
	 * view.
	 */
	final void loadPayOptions() {
		// Two fixed decimals: a stored amount of 12.5 is shown as "12.50元".
		DecimalFormat df = new DecimalFormat("0.00");
		// Throws NumberFormatException if txAmount is not a number.
		orderAmount = Double.parseDouble(PayConfig.txAmount);
		String orderAmountStr = df.format(orderAmount) + "元";
		moneyTv.setText(orderAmountStr);
		infoTv.setText(PayConfig.goods);
		merchantTv.setText(PayConfig.merchantName);
		// For "12.50" this gives "1250". The result is a count of fen only when txAmount carries
		// exactly two decimal places.
		amountFen = PayConfig.txAmount
				.replace(".", "");
		 balance = Double.parseDouble(PayConfig.getInstance().getBalance());
		String balanceStr= df.format(balance);
		payOptions = new ArrayList();
		payOptions.addAll(PayConfig.getInstance().getBankCards());
		// onlyNewCard ends true only when sufficientCount is 0 and bankCardCount is also 0; any
		// nonzero sufficientCount makes it false straight away.
		if (PayConfig.sufficientCount != 0) {
			onlyNewCard = false;
		} else {
			if (PayConfig.bankCardCount == 0) {
				onlyNewCard = true;
			} else {
				onlyNewCard = false;
			}
		}
		// Stays true unless the balance entry is added and the balance covers the order, so it is
		// also true when no balance entry is shown at all.
		balanceInsufficient = true;
		// The balance entry appears only for account pay, userStatus "2" and a merchant
		// transaction type other than "LT11".
		if (PayConfig.accountPay && "2".equals(PayConfig.userStatus)  && !"LT11".equals(PayConfig.merTxTypeId)) {
			balanceOption = new BankCardInfo();
		// Example: balance 100.00 and order 80.00 puts a usable balance entry first, so it becomes
		// the default choice. Balance 50.00 against 80.00 appends an unusable entry after the
		// stored cards, so a card stays first.
		if (balance >= orderAmount) {//余额可以支付订单
			balanceOption.setBankName("账户余额支付");
			balanceOption.setDetail(balanceStr+"元");
			balanceOption.setUsable(true);
				// Putting the entry at index 0 is what makes the balance the default choice in
				// selectedOption.
				payOptions.add(0, balanceOption);
			balanceInsufficient = false;
		} else {//余额不足
			balanceOption.setBankName("账户余额不足");
			balanceOption.setDetail(balanceStr+"元");
			balanceOption.setUsable(false);
				payOptions.add(balanceOption);
			balanceInsufficient = true;//余额不足
		}
		}
		// The add-bank-card entry is always appended, so it is first only when there are no stored
		// cards and the balance entry is not at the front.
		newCardOption = new BankCardInfo();
		newCardOption.setBankName("添加新银行卡支付");
		payOptions.add(newCardOption);
		// Same condition as the balance entry minus the userStatus check; this adds a second add
		// entry for the card type opened by useSmkRl.
		if (PayConfig.accountPay && !"LT11".equals(PayConfig.merTxTypeId)) {
			newCardOption = new BankCardInfo();
			newCardOption.setBankName("添加新市民卡，消费卡支付");
			payOptions.add(newCardOption);
		}
		// Unchecked cast: every element is expected to be a BankCardInfo.
		selectedOption = (BankCardInfo) payOptions.get(0);
		
		// The label text is checked by the payRl click handler: the exact string "使用银行卡支付" sends
		// the user to an add flow instead of opening the list.
		if ("添加新银行卡支付".equals(selectedOption.getBankName())) {
			payTv.setText("使用银行卡支付");
			if (PayConfig.accountPay && !"LT11".equals(PayConfig.merTxTypeId)) {
				useSmkRl.setVisibility(View.VISIBLE);
			}
			
			} else if ("0".equals(selectedOption.getCardType())) {
			// Card type "0" entries show the name, the detail and the amount in 元; other entries
			// show the name with the detail in parentheses.
			payTv.setText(selectedOption.getBankName()+selectedOption.getDetail() + "（" + selectedOption.getAmount() + "元）");
				cardNumber = selectedOption.getCardNumber();
			useSmkRl.setVisibility(View.GONE);
			} else {
			payTv.setText(selectedOption.getBankName()+"（" + selectedOption.getDetail() +"）");
				cardNumber = selectedOption.getCardNumber();
			useSmkRl.setVisibility(View.GONE);
			}
		
		
		
		// Sets the pay button and the shortfall rows. With account pay the button is disabled only
		// when there are no cards and the balance is short; without it, only when there are no
		// cards.
		if (PayConfig.accountPay && !"LT11".equals(PayConfig.merTxTypeId)) {
			// This overrides the label and icon chosen above: the button turns gray and disabled,
			// useNewCard makes the icon the add-card one, and the shortfall row shows the balance.
			if (onlyNewCard && balanceInsufficient) {//只有银行卡和余额不足
				BankCardInfo useCardOption = new BankCardInfo();
				useCardOption.setBankName("使用银行卡支付");
				useSmkRl.setVisibility(View.VISIBLE);
				payTv.setText(useCardOption.getBankName());
				payBtn.setEnabled(false);
				payBtn.setBackgroundResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_button_bg_gray"));
				useNewCard = true;
				forwardRl.setVisibility(View.GONE);
				noMoneyRl.setVisibility(View.VISIBLE);
				noMoneyTv.setText("账户余额不足（"+balanceStr+"元）");
				// When the two card counts are equal the extra forward row stays hidden. Otherwise
				// showFirstOption is cleared and tapping the shortfall row gets a listener, so
				// refreshSelection at the end of this method leaves the selection flags as they
				// are.
				if (PayConfig.smkCardCount == PayConfig.bankCardCount) {
					noForwardRl.setVisibility(View.GONE);
				} else {
					showFirstOption = false;//不在显示默认餐单选项
					noForwardRl.setVisibility(View.VISIBLE);
					noMoneyRl.setOnClickListener(new PanelOpenClickListener(this));
				}
			} else {
				useNewCard = false;
				payBtn.setEnabled(true);
				payBtn.setBackgroundResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_button_bg_green"));
				forwardRl.setVisibility(View.VISIBLE);
				noMoneyRl.setVisibility(View.GONE);
			}
		}else {
			// Without account pay, useNewCard and the shortfall row are not touched here.
			if (onlyNewCard) {
				payBtn.setEnabled(false);
				forwardRl.setVisibility(View.GONE);
				payBtn.setBackgroundResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_button_bg_gray"));
			} else {
				payBtn.setEnabled(true);
				forwardRl.setVisibility(View.VISIBLE);
				payBtn.setBackgroundResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_button_bg_green"));
			}
		}
		
		// Any userStatus other than "2" hides the shortfall row, whatever the branches above set.
		if (!"2".equals(PayConfig.userStatus)) {
			noMoneyRl.setVisibility(View.GONE);
		}
		
		// Maps the card type to payType and the bank fields the requests send. Type "0" uses the
		// profile mobile and parses the entry amount into cardAmount, type "1" takes bank id,
		// mobile and bank number from the entry, and anything else, including an entry with no
		// type such as an add entry, becomes payType 2 with the profile mobile.
		if ("0".equals(selectedOption.getCardType())) {
			payType = 0;
			bankId = "";
			// Throws NumberFormatException if a type "0" entry has no numeric amount.
			cardAmount = Double.parseDouble(selectedOption.getAmount());
			mobile = PayConfig.getInstance().getMobile();
			bankNo = "";
		} else if ("1".equals(selectedOption.getCardType())) {
			payType = 1;
			bankId = selectedOption.getBankId();
			mobile = selectedOption.getMobile();
			bankNo = selectedOption.getBankNo();
		} else {
			payType = 2;
			bankId = "";
			mobile = PayConfig.getInstance().getMobile();
			bankNo = "";
		}
		// payLabel is what startPayment stores as PayConfig.payTypeName; only the usable balance
		// entry goes without its detail.
		if ("账户余额支付".equals(selectedOption.getBankName())) {
			payLabel = selectedOption.getBankName();
		} else {
			payLabel = selectedOption.getBankName() + "（" + selectedOption.getDetail() + "）";
		}
		// Must follow the useNewCard assignment above, since that flag takes precedence over the
		// selected entry's bank code.
		updateBankIcon();		
		
		// A new adapter each call means a reload after onNewIntent drops the previous list state.
		payOptionAdapter = new BankListAdapter2(this);
		payOptionAdapter.setBanks(payOptions);
		payListView.setAdapter(payOptionAdapter);
		// Runs last so the selection reset sees the finished list and the final showFirstOption
		// value.
		refreshSelection(payOptions);
	}

	/**
	 * Sends the payment again with an entered verification code and verifyflag "4", an empty
	 * password and the same selection fields as startPayment; the result goes to
	 * PayNextStepCallback.
	 */
	final void submitVerifyCode(String verifyCode) {
		Map paramMap = new LinkedHashMap();
		paramMap.put("reqseq", PayConfig.reqSeq);
		paramMap.put("merchantid", PayConfig.merchantId);
		paramMap.put("merorderno", PayConfig.merOrderNo);
		paramMap.put("mertxtraceno", PayConfig.merTxTraceNo);
		paramMap.put("cardnumber", cardNumber);
		paramMap.put("password", "");
		paramMap.put("psnid", PayConfig.getInstance().getPsnId());
		paramMap.put("paytype", payType + "");
		paramMap.put("txntype", "1006");
		paramMap.put("bankid", bankId);
		paramMap.put("bankno", bankNo);
		paramMap.put("verifycode", verifyCode);
		// verifyflag is "1" for the first send, "3" with a password and "4" with a verification
		// code in the 1006 requests built here.
		paramMap.put("verifyflag", "4");
		paramMap.put("mobile", mobile);
		paramMap.put("chanid", "002");
		paramMap.put("phonetoken", phoneToken);
		paramMap.put("banktxtraceno", bankTxTraceNo);
		paramMap.put("bankorderno", bankOrderNo);
		activity.show();
		// Same endpoint as every other request here; only the parameters and the callback differ.
		activity.requestPost("https://paygate.example/quickpay/sdkPay.do", paramMap, new PayNextStepCallback(
				this));

	}
	
	/**
	 * 更新发卡行的图标
	 */
	private void updateBankIcon(){
		// useNewCard is checked first; after it comes the bank code and then the entry label, and
		// any entry that matches none of these gets the hz_smk icon.
		if (useNewCard) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_add_new_card"));
			}else {
				// Each known bank code picks a drawable looked up by name through ResourceHelper
				// at runtime, so a missing drawable name shows up only when that code is selected.
				if ("icbc".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_gsyh"));
				} else if ("abc".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_nyyh"));
				} else if ("bcn".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_zgyh"));
				} else if ("ccb".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_jsyh"));
				} else if ("citic".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_zxyh"));
				} else if ("ceb".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_gdyh"));
				} else if ("hxb".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_hxyh"));
				} else if ("cmsb".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_msyh"));
				} else if ("gdb".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_gfyh"));
				} else if ("cmb".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_zsyh"));
				} else if ("cib".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_xyyh"));
				} else if ("spdb".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_pfyh"));
				} else if ("bos".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_shyh"));

				} else if ("pingan".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_payh"));
				} else if ("hz".equals(selectedOption.getBankCode())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_hzyh"));
				} else if ("添加新银行卡支付".equals(selectedOption.getBankName())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_add_new_card"));
				} else if ("账户余额支付".equals(selectedOption.getBankName())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_balance"));
		} else if ("账户余额不足".equals(selectedOption.getBankName())) {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_balance"));
				} else {
			payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_smk"));
				}
			}

	}

	/**
	 * Completes the non-account SMS path: a txntype 1015 request carrying the code the user typed,
	 * with the result going to StatusResponseHandler.
	 */
	final void confirmSmsCode(String smsCode) {
		Map verifySmsParamMap = new LinkedHashMap();
		verifySmsParamMap.put("reqseq", PayConfig.reqSeq);
		verifySmsParamMap.put("txntype", "1015");
		verifySmsParamMap.put("chanid", "002");
		verifySmsParamMap.put("merchantid", PayConfig.merchantId);
		verifySmsParamMap.put("mercustid", PayConfig.merCustId);
		verifySmsParamMap.put("merorderno", PayConfig.merOrderNo);
		verifySmsParamMap.put("mertxtraceno", PayConfig.merTxTraceNo);
		// Relies on loadPayOptions having set amountFen; the amount goes in its stripped form, for
		// example "1250" for 12.50.
		verifySmsParamMap.put("txamount", amountFen);
		verifySmsParamMap.put("txdatetime", PayConfig.txDate + PayConfig.txTime);
		verifySmsParamMap.put("goods", PayConfig.goods);
		// shortcardno carries the selected entry's card number, while cardnumber below comes from
		// PayConfig, not from the selection.
		verifySmsParamMap.put("shortcardno", cardNumber);
		verifySmsParamMap.put("verifycode", smsCode);
		verifySmsParamMap.put("mertxtypeid", PayConfig.merTxTypeId);
		verifySmsParamMap.put("cardnumber", PayConfig.cardNumber);
		verifySmsParamMap.put("mersign", PayConfig.merSign);
		activity.show();
		activity.requestPost("https://paygate.example/quickpay/sdkPay.do", verifySmsParamMap,
				new StatusResponseHandler(this));
	}

	/**
	 * 绑定控件点击事件
	 */
	private void bindHeaderViews() {
		// View ids are resolved by name at runtime, so a layout without these ids yields a null
		// view and the listener calls below fail.
		headBackView = (ImageView) findViewById(ResourceHelper.getResId(
				getApplication(), "id", "head_back"));
		headTitleView = (TextView) findViewById(ResourceHelper.getResId(
				getApplication(), "id", "head_title"));
		backTextView = (TextView) findViewById(ResourceHelper.getResId(
				getApplication(), "id", "back_tv"));
		// Both header controls get listener objects built with this activity rather than the
		// activity's own onClick.
		headBackView.setOnClickListener(new RefreshClickListener(this));
		backTextView.setOnClickListener(new SubmitClickListener(this));
		headTitleView.setText("订单信息");
	}

	/**
	 * 绑定所有的控件
	 */
	private void bindViews() {
		// Every view used by loadPayOptions and the click handlers is bound here; onCreate must
		// call this before setListeners and loadPayOptions.
		noMoneyTv = (TextView) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "no_money_tv"));
		moneyTv = (TextView) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "money_tv"));
		infoTv = (TextView) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "info_tv"));
		merchantTv = (TextView) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "merchant_tv"));
		typeTv = (TextView) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "type_tv"));
		typeIv = (ImageView) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "type_iv"));
		forwardRl = (RelativeLayout) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "forward_rl"));
		payBackIv = (ImageView) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "pay_back_iv"));
		//支付
		payLl = (LinearLayout) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "pay_ll"));
		selectLl = (LinearLayout) findViewById(ResourceHelper.getResId(
				getApplication(), "id", "select_ll"));
		maskLl = (LinearLayout) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "mask_ll"));
		payRl = (RelativeLayout) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "pay_rl"));
		
		payIv = (ImageView) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "pay_iv"));
		payTv = (TextView) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "pay_tv"));
		noMoneyRl = (RelativeLayout) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "no_money_rl"));
		noForwardRl = (RelativeLayout) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "no_forward_rl"));
		useSmkRl = (RelativeLayout) findViewById(ResourceHelper.getResId(getApplication(),
				"id", "use_smk_rl"));
		
		// MyListview is the list of pay options; its item clicks go to onItemClick.
		payListView = (MyListview) findViewById(ResourceHelper.getResId(
				getApplication(), "id", "pay_lv"));
		payBtn = (Button) findViewById(ResourceHelper.getResId(getApplication(), "id",
				"pay_btn"));
	}

	/**
	 * 绑定点击监听事件
	 */
	private void setListeners() {
		// These four views and the list route to this activity's onClick and onItemClick.
		payBackIv.setOnClickListener(this);
		payRl.setOnClickListener(this);
		payBtn.setOnClickListener(this);
		payListView.setOnItemClickListener(this);
		useSmkRl.setOnClickListener(this);
	}

	/**
	 * First payment request for account pay: txntype 1006 with verifyflag "1", no password and no
	 * code, built from the current selection fields. It also publishes payLabel as
	 * PayConfig.payTypeName, and the reply goes to BankInfoResponseHandler.
	 */
	private void startPayment() {

		Map paramMap = new LinkedHashMap();
		paramMap.put("reqseq", PayConfig.reqSeq);
		paramMap.put("merchantid", PayConfig.merchantId);
		paramMap.put("merorderno", PayConfig.merOrderNo);
		paramMap.put("mertxtraceno", PayConfig.merTxTraceNo);
		paramMap.put("cardnumber", cardNumber);
		paramMap.put("password", "");
		paramMap.put("psnid", PayConfig.getInstance().getPsnId());
		paramMap.put("paytype", payType + "");
		paramMap.put("txntype", "1006");
		paramMap.put("bankid", bankId);
		paramMap.put("bankno", bankNo);
		paramMap.put("verifycode", "");
		paramMap.put("verifyflag", "1");
		paramMap.put("mobile", mobile);
		paramMap.put("chanid", "002");
		paramMap.put("phonetoken", phoneToken);
		paramMap.put("banktxtraceno", bankTxTraceNo);
		paramMap.put("bankorderno", bankOrderNo);
		// Set just before posting, so payTypeName describes the option whose fields are in this
		// request.
		PayConfig.payTypeName = payLabel;
		activity.show();
		activity.requestPost("https://paygate.example/quickpay/sdkPay.do", paramMap, new BankInfoResponseHandler(
				this));

	}

	/**
	 * Handles the header row, the second add row, the list back arrow and the pay button; any
	 * other view is ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v == payRl) {
			// The label text decides the path: "使用银行卡支付" is shown only when the default entry is
			// the add-bank-card one or the shortfall case applies, and then no list opens.
			if ("使用银行卡支付".equals(payTv.getText().toString().trim())) {
				// userStatus "0" goes to HZUserInfoActivity with paytype "0" instead of straight
				// to adding a bank card.
				if ("0".equals(PayConfig.userStatus)) {
		        	Intent intent = new Intent(this, HZUserInfoActivity.class);
		        	Bundle bundle = new Bundle();
		        	bundle.putString("paytype", "0");
		        	intent.putExtras(bundle);
		        	startActivity(intent);
		        }else {
		        	startActivity(new Intent(this, HZAddBank1Activity.class));
				}
			} else {
				// Slides the payment panel out to the left while the option list is made visible
				// and slides in from the right.
				payLl.startAnimation(slideOutLeftAnim);
				selectLl.setVisibility(View.VISIBLE);
				selectLl.startAnimation(slideInRightAnim);
			}
		}else if (v == useSmkRl) {
			//添加市民卡支付
			if ("0".equals(PayConfig.userStatus)) {
		        	// Same userStatus "0" routing as the bank card path, but with paytype "1" and
		        	// HZAddSMC1Activity as the other target.
		        	Intent intent = new Intent(this, HZUserInfoActivity.class);
		        	Bundle bundle = new Bundle();
		        	bundle.putString("paytype", "1");
		        	intent.putExtras(bundle);
		        	startActivity(intent);
		        }else {
		        	startActivity(new Intent(this, HZAddSMC1Activity.class));
				}
		}else if (v == payBackIv) {
			// Reverses the panel swap: the list leaves to the right and the payment panel returns
			// from the left.
			selectLl.startAnimation(slideOutRightAnim);
			payLl.setVisibility(View.VISIBLE);
			payLl.startAnimation(slideInLeftAnim);
		} else if (v == payBtn) {
			// Expects mobile to have at least 11 characters, or substring throws. Example:
			// "12345678901" becomes "123****8901", the form shown later in the SMS prompt.
			maskedMobile = mobile.substring(0, 3) + "****"
					+ mobile.substring(7, 11);
			// Account pay starts the 1006 flow; otherwise the 1015 SMS request is sent.
			if (PayConfig.accountPay) {
				startPayment();
			} else {
				sendSmsCode();
			}
		}
	}

	/**
	 * Filled on each pay button press and read by showSmsCodeDialog to build its prompt.
	 */
	String maskedMobile;

	/**
	 * Opens the pay password input; the entered value is handled by PayMessageCallback.
	 */
	final void showPasswordDialog() {
		DialogUtils.showTradeInput(
				activity, "输入支付密码", new PayMessageCallback(this));
	}

	/**
	 * The prompt includes maskedMobile, so this must follow a pay button press that set it.
	 */
	final void showSmsCodeDialog() {
		DialogUtils.showVerify(
				activity, "请输入" + maskedMobile + "收到的短信验证码",
				new PayDisplayCallback(this),
				new PayActionCallback(this), false);
	}

	/**
	 * Same parameters as startPayment, including verifyflag "1", but it leaves
	 * PayConfig.payTypeName unchanged and sends the reply to PayPhoneTokenCallback.
	 */
	final void requestSmsCode() {
		Map paramMap = new LinkedHashMap();
		paramMap.put("reqseq", PayConfig.reqSeq);
		paramMap.put("merchantid", PayConfig.merchantId);
		paramMap.put("merorderno", PayConfig.merOrderNo);
		paramMap.put("mertxtraceno", PayConfig.merTxTraceNo);
		paramMap.put("cardnumber", cardNumber);
		paramMap.put("password", "");
		paramMap.put("psnid", PayConfig.getInstance().getPsnId());
		paramMap.put("paytype", payType + "");
		paramMap.put("txntype", "1006");
		paramMap.put("bankid", bankId);
		paramMap.put("bankno", bankNo);
		paramMap.put("verifycode", "");
		paramMap.put("verifyflag", "1");
		paramMap.put("mobile", mobile);
		paramMap.put("chanid", "002");
		paramMap.put("phonetoken", phoneToken);
		paramMap.put("banktxtraceno", bankTxTraceNo);
		paramMap.put("bankorderno", bankOrderNo);
		activity.show();
		activity.requestPost("https://paygate.example/quickpay/sdkPay.do", paramMap, new PayPhoneTokenCallback(
				this));
	}

	/**
	 * Asks the user to confirm leaving the payment; the button result goes to
	 * ErrorMessageCallback.
	 */
	final void showAbandonDialog() {
		DialogUtils.showNormal(activity,
				"您确定放弃支付？", "取消", "确定", new ErrorMessageCallback(
						this));
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private BroadcastReceiver smsReceiver;

	/**
	 * Non-account first step: a txntype 1015 request with an empty verifycode, answered through
	 * PayResponseHandler.
	 */
	private void sendSmsCode() {
		Map verifySmsParamMap = new LinkedHashMap();
		verifySmsParamMap.put("reqseq", PayConfig.reqSeq);
		verifySmsParamMap.put("txntype", "1015");
		verifySmsParamMap.put("chanid", "002");
		verifySmsParamMap.put("merchantid", PayConfig.merchantId);
		verifySmsParamMap.put("mercustid", PayConfig.merCustId);
		verifySmsParamMap.put("merorderno", PayConfig.merOrderNo);
		verifySmsParamMap.put("mertxtraceno", PayConfig.merTxTraceNo);
		verifySmsParamMap.put("txamount", amountFen);
		verifySmsParamMap.put("txdatetime", PayConfig.txDate + PayConfig.txTime);
		verifySmsParamMap.put("goods", PayConfig.goods);
		verifySmsParamMap.put("shortcardno", cardNumber);
		verifySmsParamMap.put("verifycode", "");
		verifySmsParamMap.put("mertxtypeid", PayConfig.merTxTypeId);
		verifySmsParamMap.put("cardnumber", PayConfig.cardNumber);
		verifySmsParamMap.put("mersign", PayConfig.merSign);
		activity.show();
		activity.requestPost("https://paygate.example/quickpay/sdkPay.do", verifySmsParamMap,
				new PayResponseHandler(this));
	}

	/**
	 * Same parameters as sendSmsCode, but the reply goes to ErrorOnlyResponseHandler.
	 */
	final void resendSmsCode() {
		Map verifySmsParamMap = new LinkedHashMap();
		verifySmsParamMap.put("reqseq", PayConfig.reqSeq);
		verifySmsParamMap.put("txntype", "1015");
		verifySmsParamMap.put("chanid", "002");
		verifySmsParamMap.put("merchantid", PayConfig.merchantId);
		verifySmsParamMap.put("mercustid", PayConfig.merCustId);
		verifySmsParamMap.put("merorderno", PayConfig.merOrderNo);
		verifySmsParamMap.put("mertxtraceno", PayConfig.merTxTraceNo);
		verifySmsParamMap.put("txamount", amountFen);
		verifySmsParamMap.put("txdatetime", PayConfig.txDate + PayConfig.txTime);
		verifySmsParamMap.put("goods", PayConfig.goods);
		verifySmsParamMap.put("shortcardno", cardNumber);
		verifySmsParamMap.put("verifycode", "");
		verifySmsParamMap.put("mertxtypeid", PayConfig.merTxTypeId);
		verifySmsParamMap.put("cardnumber", PayConfig.cardNumber);
		verifySmsParamMap.put("mersign", PayConfig.merSign);
		activity.show();
		activity.requestPost("https://paygate.example/quickpay/sdkPay.do", verifySmsParamMap,
				new ErrorOnlyResponseHandler(this));
	}

	/**
	 * The order of calls matters: views are bound before listeners and before loadPayOptions reads
	 * them. The animations are built before any click or back key can start a slide.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResId(getApplication(), "layout",
				"hz_activity_pay1"));
		bindHeaderViews();// head_layout
		bindViews();// content_layout
		setListeners();
		// Reads PayConfig, so PayConfig must already hold the order and account data when the
		// activity is created.
		loadPayOptions();
		initAnimations();
		// The receiver listens for the custom action "rfdata" only.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("rfdata");
		smsReceiver = new PayResultReceiver(this);
		registerReceiver(smsReceiver, intentFilter);
	}

	/**
	 * Unregisters the receiver that onCreate registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(smsReceiver);
	}

	/**
	 * Marks the tapped entry selected and the rest unselected, then either opens an add flow or
	 * applies the entry. Applying it copies its fields into the selection fields the requests
	 * read, sets the label and icon, and slides the list away.
	 */
	@Override
	public void onItemClick(AdapterView adapter, View view, int position,
			long id) {
		
		// 从新选择可用支付方式
		for (int i1 = 0; i1 < payOptions.size(); i1++) {
			// For an add entry, the two checks below clear every flag on every pass, so no entry
			// is left selected after tapping one of them.
			if (i1 == position) {
				((BankCardInfo) payOptions.get(position)).setSelected(true);
			} else {
				((BankCardInfo) payOptions.get(i1)).setSelected(false);
			}
			// 重置添加银行卡的可选状态
			if ("添加新银行卡支付".equals(((BankCardInfo) payOptions.get(position))
					.getBankName())) {
				((BankCardInfo) payOptions.get(i1)).setSelected(false);
			}
			// 重置添加消费卡的可选状态
			if ("添加新市民卡，消费卡支付".equals(((BankCardInfo) payOptions
					.get(position)).getBankName())) {
				((BankCardInfo) payOptions.get(i1)).setSelected(false);
			}
		}
		// Redraws before any activity is started, so the flags are already updated when the user
		// returns.
		payOptionAdapter.notifyDataSetChanged();

		// 监听添加新银行卡支付
		if ("添加新银行卡支付".equals(((BankCardInfo) payOptions.get(position)).getBankName())) {
			// 跳转添加银行卡界面
			startActivity(new Intent(this, HZAddBank1Activity.class));
		} 
		// 监听添加新市民卡，消费卡支付
		else if ("添加新市民卡，消费卡支付".equals(((BankCardInfo) payOptions
				.get(position)).getBankName())) {
			// 跳转添加市民卡界面
			startActivity(new Intent(this, HZAddSMC1Activity.class));
		} 
		// 使用选择的付款方式支付
		else {

			// The list closes only for real pay options; add entries leave the list open behind
			// the new activity.
			selectLl.startAnimation(slideOutRightAnim);
			payLl.setVisibility(View.VISIBLE);
			payLl.startAnimation(slideInLeftAnim);
		
			// Shows a short toast with the chosen entry's name.
			BankCardInfo info = (BankCardInfo) payOptions.get(position);
			MessageUtil.showShortToast(activity, info.getBankName());
			// 使用选择的付款方式支付

			cardNumber = info.getCardNumber();
			// Same label rule as loadPayOptions: only the usable balance entry goes without its
			// detail.
			if ("账户余额支付".equals(info.getBankName())) {
				payLabel = info.getBankName();
			} else {
				payLabel = info.getBankName() + "（" + info.getDetail() + "）";
			}
			// Same card type mapping as loadPayOptions, so the 0, 1 and other cases set identical
			// fields in both places.
			if ("0".equals(info.getCardType())) {
				payType = 0;
				bankId = "";
				// Throws NumberFormatException for a type "0" entry whose amount is not numeric.
				cardAmount = Double.parseDouble(info.getAmount());
				mobile = PayConfig.getInstance().getMobile();
				bankNo = "";
			} else if ("1".equals(info.getCardType())) {
				payType = 1;
				bankId = info.getBankId();
				mobile = info.getMobile();
				bankNo = info.getBankNo();
			} else {
				payType = 2;
				bankId = "";
				mobile = PayConfig.getInstance().getMobile();
				bankNo = "";
			}
			// Type "0" shows the amount in 元; every other type shows the detail in parentheses.
			if ("0".equals(info.getCardType())) {
				payTv.setText(info.getBankName() + info.getDetail() + "（" + info.getAmount() + "元）");
			} else {
				payTv.setText(info.getBankName() + "（" + info.getDetail() + "）");
			}
			// Same icon chain as updateBankIcon but without the useNewCard check, so the chosen
			// entry always shows its own icon.
			if ("icbc".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_gsyh"));
			} else if ("abc".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_nyyh"));
			} else if ("bcn".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_zgyh"));
			} else if ("ccb".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_jsyh"));
			} else if ("citic".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_zxyh"));
			} else if ("ceb".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_gdyh"));
			} else if ("hxb".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_hxyh"));
			} else if ("cmsb".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_msyh"));
			} else if ("gdb".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_gfyh"));
			} else if ("cmb".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_zsyh"));
			} else if ("cib".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_xyyh"));
			} else if ("spdb".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_pfyh"));
			} else if ("bos".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_shyh"));
			} else if ("pingan".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_payh"));
			} else if ("hz".equals(info.getBankCode())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_hzyh"));
			} else if ("添加新银行卡支付".equals(info.getBankName())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_add_new_card"));
			} else if ("账户余额支付".equals(info.getBankName())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_balance"));
			} else if ("账户余额不足".equals(info.getBankName())) {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_balance"));
			} else {
				payIv.setImageResource(ResourceHelper.getResId(getApplication(), "drawable", "hz_smk"));
			}
		}
	}

	/**
	 * Only the back key is handled here; every other key goes to the default handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A visible mask is taken to mean the option list is open: back closes the list
			// instead of leaving. Otherwise the user is asked to confirm abandoning the payment.
			if (maskLl.getVisibility() == View.VISIBLE) {
				selectLl.startAnimation(slideOutRightAnim);
				payLl.setVisibility(View.VISIBLE);
				payLl.startAnimation(slideInLeftAnim);

			} else {
				showAbandonDialog();
			}
			// Returns true in both cases so the default back action never closes the screen
			// directly.
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	boolean receivedBroadcast;

	/**
	 * Reloads the options with the first-entry selection reset turned back on.
	 */
	final void requestPass() {
		showFirstOption = true;
		loadPayOptions();
	}

	/**
	 * Each new intent reloads the options from PayConfig with showFirstOption set again, so
	 * entries added in the add-card screens appear and the first entry becomes selected.
	 */
	@Override
	protected void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		showFirstOption = true;
		loadPayOptions();
	}
	

}
