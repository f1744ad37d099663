/*
 * Drives a merchandise order-confirmation screen: it loads the deal's buy info and the user's
 * address list in one batched RPC, then builds one count picker per purchasable goods item, along
 * with postage, address, coupon and totals. Count changes flow through the picker listener into
 * the shared fields purchaseCount, selectedGoods, postage, totalPrice and the coupon state, and
 * every change recomputes the displayed amounts and whether paying is allowed. Pressing pay checks
 * that an order phone is bound, sends a create-order RPC and then either opens the result screen
 * or hands off to the cashier. Child screens (login, address editor, coupon picker, phone binding,
 * payment) return through request codes handled in onActivityResult and onOtherResult. Loading
 * only starts once the user is logged in.
 */
package com.sankuai.movie.merchandise;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.pay.cashier.PaymentLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.movie.model.datarequest.order.RpcPayParams;
import com.meituan.movie.model.datarequest.order.bean.GoodsItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.DialogBuilder;
import com.sankuai.model.rpc.BaseRpcResult;
import com.sankuai.model.rpc.RpcListRequest;
import com.sankuai.model.rpc.RpcRequest;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.bindphone.BindPhoneActivity;
import com.sankuai.movie.address.AddressEditActivity;
import com.sankuai.movie.address.RegionHelper;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.base.BaseAsyncTask;
import com.sankuai.movie.events.common.PayDoneEvent;
import com.sankuai.movie.events.common.account.LoginRequiredEvent;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.mine.seatcoupon.CouponEffectiveActivity;
import com.sankuai.movie.pay.AddressListRequest;
import com.sankuai.movie.pay.AddressListResult;
import com.sankuai.movie.pay.BuyInfoRequest;
import com.sankuai.movie.pay.CreateOrderRequest;
import com.sankuai.movie.pay.bean.Address;
import com.sankuai.movie.pay.bean.BuyInfo;
import com.sankuai.movie.pay.bean.CreateOrderV2Result;
import com.sankuai.movie.provider.GsonProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import roboguice.inject.InjectView;

/**
 * Serves as the click listener for the coupon row, both address layouts and the pay button, and
 * onClick dispatches on the view id.
 */
public class CommitOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every method first calls PatchProxy.isSupport with this field and a method number. When that
     * returns true, the call is routed through accessDispatch and the method's own body is
     * skipped; otherwise the body runs normally. The inner classes below follow the same pattern
     * with their own fields.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Deal identifier taken from the launching intent. It is sent in the buy-info and create-order
     * requests, passed to the coupon page as dealId, and parsed as a long before payment.
     */
    private String slug;
    /**
     * Set only after a successful create-order response, and forwarded to the result screen when
     * payment returns with request code 111.
     */
    private long orderId;
    @InjectView(R.id.mainView)
    private View mainView;
    @InjectView(R.id.net_error)
    private View netErrorView;
    @InjectView(R.id.outerView)
    private MerchandiseResizeScrollView outerView;
    @InjectView(R.id.commentEt)
    EditText commentEdit;
    @InjectView(R.id.hasAddressLy)
    ViewGroup hasAddressLayout;
    @InjectView(R.id.goods_total)
    TextView goodsTotalText;
    @InjectView(R.id.noAddressLy)
    View noAddressLayout;
    @InjectView(R.id.loading)
    private View loadingView;
    @InjectView(R.id.pay)
    private Button payButton;
    @InjectView(R.id.goods_name)
    private TextView goodsNameText;
    @InjectView(R.id.priceAndNum)
    private TextView priceAndNumText;
    @InjectView(R.id.totalMoney)
    private TextView totalMoneyText;
    @InjectView(R.id.phone)
    private TextView phoneText;
    @InjectView(R.id.person)
    private TextView personText;
    @InjectView(R.id.postageTv)
    private TextView postageText;
    @InjectView(R.id.addressTv)
    private TextView addressText;
    @InjectView(R.id.iv)
    private ImageView dealImage;
    @InjectView(R.id.order_goods)
    private LinearLayout goodsLayout;
    @InjectView(R.id.order_coupon)
    private LinearLayout couponLayout;
    @InjectView(R.id.order_coupon_usesed)
    private TextView couponUsedText;
    @InjectView(R.id.order_total)
    private TextView orderTotalText;
    /**
     * Result of the buy-info RPC. It stays null until the first load completes, and refreshViews
     * shows the error view when it is null or carries an error message.
     */
    private BuyInfo buyInfo;
    /**
     * A single loader is shared by all instances and is filled once by the static initializer
     * below.
     */
    private static ImageLoader imageLoader;
    @Inject
    private RegionHelper regionHelper;
    /**
     * Fallback image from the launching intent, used when the deal has no square image URL of its
     * own.
     */
    private String imgUrl = "";
    /**
     * Running total across all goods rows. It changes only by the deltas that pickers report, so
     * it is the sum of the current counts of every row.
     */
    private int purchaseCount = 0;
    /**
     * Goods items whose count is above zero, with no duplicates. When it is non-empty it becomes
     * the goods list of the create-order request.
     */
    private List<GoodsItem> selectedGoods = new ArrayList();
    /**
     * Delivery address: the first entry of the loaded list, or the one returned by the address
     * editor. While it is null the pay button stays disabled.
     */
    Address address;
    /**
     * An empty code together with a zero couponAmount means no coupon; updateCoupon always sets
     * both together.
     */
    private String couponCode = "";
    private double couponAmount = 0;
    /**
     * Goods price times purchaseCount plus postage, or 0 when nothing is selected. The coupon page
     * receives it as the order total.
     */
    private double totalPrice = 0D;
    /**
     * Freight charged for the current count. updatePostage resets it to zero first, so a
     * free-shipping result leaves it at zero.
     */
    private double postage = 0D;
    @Inject
    private FingerprintManager fingerprintManager;
    /**
     * Run by the expired-login dialog. It announces that login is required and opens the login
     * screen under request code 100, the same code onCreate uses, so a cancelled login finishes
     * this screen.
     */
    private Runnable loginRunnable = new Runnable() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21751, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21751, new Class[0], Void.TYPE);
                return;
            }
            EventBus.getDefault().post(new LoginRequiredEvent());
            Intent intent = new Intent(CommitOrderActivity.this.getApplicationContext(), DrarevelLoginActivity.class);
            CommitOrderActivity.this.startActivityForResult(intent, 100);
        }
    };

    /**
     * Resolves the ImageLoader implementation once per class load from the application context, so
     * no activity instance is needed.
     */
    static
    {
        imageLoader = ServiceLoaderFacade.load(MovieApplication.getAppContext(), ImageLoader.class);
    }

    public CommitOrderActivity()
    {
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        if (PatchProxy.isSupport(new Object[] {
            intent
        }, this, changeQuickRedirect, false, 21780, new Class[] {
            Intent.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                intent
            }, this, changeQuickRedirect, false, 21780, new Class[] {
                Intent.class
            }, Void.TYPE);
        } else
        {
            super.onNewIntent(intent);
            Intent intent1 = getIntent();
            // A payDone flag on the activity's intent means the order was already paid, so the
            // screen closes instead of showing again.
            if (intent1 != null && intent1.getBooleanExtra("payDone", false))
            {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        if (PatchProxy.isSupport(new Object[] {
            bundle
        }, this, changeQuickRedirect, false, 21781, new Class[] {
            Bundle.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                bundle
            }, this, changeQuickRedirect, false, 21781, new Class[] {
                Bundle.class
            }, Void.TYPE);
        } else
        {
            super.onCreate(bundle);
            // A null intent skips all setup, including the layout, so nothing is loaded.
            Intent intent = getIntent();
            if (intent != null)
            {
                // Checked before setContentView, so a paid-order relaunch closes without inflating
                // the layout or starting any request.
                if (intent.getBooleanExtra("payDone", false))
                {
                    finish();
                    return;
                }
                setContentView(R.layout.activity_merchandise_order);
                slug = intent.getStringExtra("slug");
                imgUrl = intent.getStringExtra("imgUrl");
                getSupportActionBar().setTitle(getString(R.string.pay_seat_activity_title));
                // A logged-out user is sent to login with request code 100 and loadBuyInfo is not
                // called here. If the login result is not RESULT_OK, onActivityResult closes the
                // screen.
                if (!accountService.isLoggedIn())
                {
                    startActivityForResult(new Intent(getApplicationContext(), DrarevelLoginActivity.class), 100);
                    ToastUtils.makeText(getApplicationContext(), R.string.login_tip_group).show();
                } else
                {
                    loadBuyInfo(slug);
                }
                // The coupon row listener is bound at creation. The pay, address and error-view
                // listeners are bound later by bindListeners after each load.
                couponLayout.setOnClickListener(this);
            }
        }
    }

    public final int getOrderStep()
    {
        return 1;
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 1;
    }

    /**
     * Delivered through EventBus on the main thread; a finished payment closes this screen.
     */
    public void onEventMainThread(PayDoneEvent payDoneEvent)
    {
        if (PatchProxy.isSupport(new Object[] {
            payDoneEvent
        }, this, changeQuickRedirect, false, 21782, new Class[] {
            PayDoneEvent.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                payDoneEvent
            }, this, changeQuickRedirect, false, 21782, new Class[] {
                PayDoneEvent.class
            }, Void.TYPE);
        } else
        {
            finish();
        }
    }

    @Override
    public final void onTokenFail()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21783, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21783, new Class[0], Void.TYPE);
        } else
        {
            // The dialog cannot be cancelled, so the user has to accept it, and accepting runs
            // loginRunnable to start a new login.
            MovieUtils.showDrarevelDialog(this, getString(R.string.text_dialog_title), "\u767B\u5F55\u72B6\u6001\u8FC7\u671F\uFF0C\u8BF7\u91CD\u65B0\u767B\u5F55", 0, getString(R.string.button_accept), "", loginRunnable, null).setCancelable(false).show();
        }
    }

    /**
     * Shows a title, the given message and one accept button that runs the given runnable; a null
     * runnable only closes the dialog.
     */
    public final void showMessageDialog(String s, Runnable runnable)
    {
        if (PatchProxy.isSupport(new Object[] {
            s, runnable
        }, this, changeQuickRedirect, false, 21784, new Class[] {
            String.class, Runnable.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                s, runnable
            }, this, changeQuickRedirect, false, 21784, new Class[] {
                String.class, Runnable.class
            }, Void.TYPE);
        } else
        {
            MovieUtils.showDrarevelDialog(this, getString(R.string.text_dialog_title), s, 0, getString(R.string.button_accept), "", runnable, null).show();
        }
    }

    /**
     * Repeats the same batched load as creation, using the slug from the launching intent.
     */
    @Override
    public final void reload()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21785, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21785, new Class[0], Void.TYPE);
        } else
        {
            loadBuyInfo(slug);
        }
    }

    /**
     * Called once each load finishes. Listeners are bound before the views are filled, so every
     * rebuilt control already responds to clicks.
     */
    private void refreshAll()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21786, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21786, new Class[0], Void.TYPE);
        } else
        {
            bindListeners();
            refreshViews();
        }
    }

    private void refreshViews()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21787, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21787, new Class[0], Void.TYPE);
            return;
        }
        // Goods are refreshed before the address view, so updatePayButton inside
        // refreshAddressView sees the latest purchaseCount.
        refreshGoods();
        refreshAddressView();
        // A failed or error-carrying buy info swaps the main view for the tappable error view.
        // fillViewport makes the scroll view stretch that view to full height.
        if (buyInfo == null || !TextUtils.isEmpty(buyInfo.getErrorMsg()))
        {
            netErrorView.setVisibility(View.VISIBLE);
            outerView.setFillViewport(true);
            mainView.setVisibility(View.GONE);
        }
    }

    /**
     * Either the filled address layout or the empty-address prompt is visible, never both, and
     * tapping either one opens the address editor.
     */
    private void refreshAddressView()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21788, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21788, new Class[0], Void.TYPE);
            return;
        }
        // The button state depends on the address, so it is recomputed every time the address view
        // changes.
        updatePayButton();
        if (address == null)
        {
            hasAddressLayout.setVisibility(View.GONE);
            noAddressLayout.setVisibility(View.VISIBLE);
        } else
        {
            hasAddressLayout.setVisibility(View.VISIBLE);
            noAddressLayout.setVisibility(View.GONE);
            personText.setText(address.getName());
            // Province, city and district codes are turned into names by regionHelper and joined
            // with no separator before the street address, e.g. province + city + district +
            // street.
            String s = regionHelper.getRegionName(address.getProvince());
            String s1 = regionHelper.getRegionName(address.getCity());
            String s2 = regionHelper.getRegionName(address.getDistrict());
            phoneText.setText(address.getPhoneNumber());
            addressText.setText(s + s1 + s2 + address.getAddress());
        }
    }

    private void updatePostage()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21789, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21789, new Class[0], Void.TYPE);
            return;
        }
        // Reset first, so the free-shipping branch and the missing-data case both leave postage at
        // zero.
        postage = 0.0D;
        if (buyInfo != null && buyInfo.getDeal() != null && buyInfo.getDelivery() != null)
        {
            // Example: freeLimit 3, freight 5.0. A count of 3 or more is free; a count of 2
            // charges 5.0. When freeLimit is 0 or below, the limit never applies, and only a
            // freight of 0 or less is free.
            int i = buyInfo.getDelivery().getFreeLimit();
            double d1 = buyInfo.getDelivery().getFreight();
            // free shipping when there is no freight or the purchase reaches the free limit
            if (d1 <= 0.0D || i > 0 && purchaseCount >= i)
            {
                postageText.setText(getString(R.string.no_postage));
                return;
            }
            // Stored so the next total computation in the picker listener adds this freight.
            postage = d1;
            postageText.setText(String.format(getString(R.string.payorder_postage_price), new Object[] {
                Double.valueOf(postage)
            }));
        }
    }

    private void refreshGoods()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21790, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21790, new Class[0], Void.TYPE);
            return;
        }
        // Without a deal there is nothing to render, so no postage, rows or image are updated.
        if (buyInfo == null || buyInfo.getDeal() == null)
        {
            return;
        }
        updatePostage();
        if (buyInfo.getDeal() != null)
        {
            goodsNameText.setText(Html.fromHtml(buyInfo.getDeal().getTitle()));
            if (TextUtils.isEmpty(buyInfo.getDeal().getSquareimgurl()))
            {
                // The intent's image URL is written back into the deal, so later uses of the deal
                // see the same image.
                buyInfo.getDeal().setSquareimgurl(imgUrl);
            }
            imageLoader.load(dealImage, buyInfo.getDeal().getSquareimgurl());
        }
        // Old rows, the scroll view's registered pickers and the selection are cleared before
        // rebuilding, so a reload does not stack duplicate rows.
        goodsLayout.removeAllViews();
        outerView.clearCountViews();
        selectedGoods.clear();
        List<GoodsItem> list = buyInfo.getGoodsList();
        if (list == null || list.isEmpty())
        {
            // a deal without goods types is sold as a single item
            list = new ArrayList();
            GoodsItem goodsitem = new GoodsItem();
            // Example: usermin 1 and usermax 5 give an item with count 1 and maxCount 5. A
            // negative usermin is clamped to 0.
            int i = buyInfo.getDeal().getUsermin();
            if (i <= 0)
            {
                i = 0;
            }
            goodsitem.setCount(i);
            goodsitem.setMaxCount(buyInfo.getDeal().getUsermax());
            list.add(goodsitem);
        }
        int j = list.size();
        for (int k = 0; k < j; k++)
        {
            final GoodsItem goodsitem1 = list.get(k);
            // Quantity still available for this item, maxCount minus count. Example: 5 - 1 = 4.
            int l = goodsitem1.getMaxCount() - goodsitem1.getCount();
            // A single item is always shown. With several items, any item with nothing left (l of
            // 0 or less) gets no row.
            if (j <= 1 || l > 0)
            {
                View view = getLayoutInflater().inflate(R.layout.activity_order_goods_textview, null);
                GoodsNumCountView goodsnumcountview = (GoodsNumCountView)view.findViewById(R.id.goods_num_count);
                ((TextView)view.findViewById(R.id.goods_name)).setText(goodsitem1.getType());
                goodsnumcountview.setOnBuyNumChangedListener(new OnBuyNumChangedListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onBuyNumChanged(int i1, int j1)
                    {
                        if (PatchProxy.isSupport(new Object[] {
                            Integer.valueOf(i1), Integer.valueOf(j1)
                        }, this, changeQuickRedirect, false, 21777, new Class[] {
                            Integer.TYPE, Integer.TYPE
                        }, Void.TYPE))
                        {
                            PatchProxy.accessDispatch(new Object[] {
                                Integer.valueOf(i1), Integer.valueOf(j1)
                            }, this, changeQuickRedirect, false, 21777, new Class[] {
                                Integer.TYPE, Integer.TYPE
                            }, Void.TYPE);
                            return;
                        }
                        // Pickers report old and new values, and only the difference is added.
                        // Example: 2 → 3 adds 1 while 3 → 0 subtracts 3, so the total matches the
                        // sum of all rows.
                        purchaseCount = purchaseCount + (j1 - i1);
                        // The chosen number is stored on the item itself, which is how
                        // selectedGoods carries quantities into the create-order request.
                        goodsitem1.setNum(j1);
                        if (j1 > 0)
                        {
                            // The contains check keeps an item from being added twice when its
                            // count moves between two non-zero values.
                            if (!selectedGoods.contains(goodsitem1))
                            {
                                selectedGoods.add(goodsitem1);
                            }
                        } else
                        {
                            selectedGoods.remove(goodsitem1);
                        }
                        // Postage depends on the new total count and must be updated before
                        // totalPrice adds it.
                        updatePostage();
                        // Shows the unit price with trailing zeros stripped, a fixed unit text and
                        // the total count.
                        priceAndNumText.setText(TimeFormatUtils.stripTrailingZeros("" + buyInfo.getDeal().getPrice()) + "\u5143x" + purchaseCount);
                        goodsTotalText.setText(String.format(getString(R.string.goods_total_pay), new Object[] {
                            Integer.valueOf(purchaseCount)
                        }));
                        if (purchaseCount > 0)
                        {
                            // Example: price 20, count 2, postage 5 gives MovieUtils.mul(20, 2) +
                            // 5 = 45.
                            totalPrice = MovieUtils.mul(buyInfo.getDeal().getPrice(), purchaseCount) + postage;
                        } else
                        {
                            totalPrice = 0.0D;
                        }
                        totalMoneyText.setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(totalPrice)));
                        // Any chosen coupon is dropped whenever the count changes, because the
                        // coupon was picked against the previous total.
                        couponAmount = 0.0D;
                        couponCode = "";
                        updatePayAmount(totalPrice, couponAmount);
                        updateCoupon(couponCode, couponAmount);
                        updatePayButton();
                    }
                });
                // Passes the remaining quantity l as the first four arguments and the deal's total
                // remaining stock as the fifth. The last argument is 0 when there are several rows
                // and 1 for a single row.
                goodsnumcountview.setup(l, l, l, l, buyInfo.getDeal().getTotalremain(), j > 1 ? 0 : 1);
                goodsLayout.addView(view);
                // Registers the picker with the scroll view, which clearCountViews empties on the
                // next rebuild.
                outerView.addCountView(goodsnumcountview);
            }
        }
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        if (PatchProxy.isSupport(new Object[] {
            Integer.valueOf(i), Integer.valueOf(j), intent
        }, this, changeQuickRedirect, false, 21791, new Class[] {
            Integer.TYPE, Integer.TYPE, Intent.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                Integer.valueOf(i), Integer.valueOf(j), intent
            }, this, changeQuickRedirect, false, 21791, new Class[] {
                Integer.TYPE, Integer.TYPE, Intent.class
            }, Void.TYPE);
        } else
        {
            super.onActivityResult(i, j, intent);
            // Request code 100 is the login screen. Any result other than RESULT_OK closes this
            // screen, because nothing can load without a login.
            if (i == 100 && j != Activity.RESULT_OK)
            {
                finish();
            }
        }
    }

    @Override
    public final void onOtherResult(int i, Intent intent)
    {
        if (PatchProxy.isSupport(new Object[] {
            Integer.valueOf(i), intent
        }, this, changeQuickRedirect, false, 21792, new Class[] {
            Integer.TYPE, Intent.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                Integer.valueOf(i), intent
            }, this, changeQuickRedirect, false, 21792, new Class[] {
                Integer.TYPE, Intent.class
            }, Void.TYPE);
            return;
        }
        // Code 1 returns from phone binding. The account's mobile becomes the order mobile, and
        // when that makes the phone count as bound the order is submitted again without another
        // tap.
        if (i == 1 && buyInfo != null)
        {
            buyInfo.setOrderMobile(accountService.getMobile());
            if (isPhoneBound())
            {
                submitOrder();
            }
            return;
        }
        // Code 10 returns from the address editor with the chosen address as JSON, which replaces
        // the current one and re-evaluates the pay button.
        if (10 == i)
        {
            address = GsonProvider.getGson().fromJson(intent.getStringExtra("address"), Address.class);
            refreshAddressView();
            return;
        }
        // Code 111 returns from the cashier launched in submitOrder. The result screen receives
        // the buy info as JSON and the order id saved at creation.
        if (i == 111)
        {
            Intent intent1 = new Intent(this, PayResultActivity.class);
            intent1.putExtra("deal", GsonProvider.getGson().toJson(buyInfo));
            intent1.putExtra("orderId", String.valueOf(orderId));
            startActivity(intent1);
            return;
        }
        // Code 11 returns from the coupon page with the coupon code under key and its amount under
        // value.
        if (11 == i)
        {
            Bundle bundle = intent.getExtras();
            double d1 = bundle.getDouble("value");
            updateCoupon(bundle.getString("key"), d1);
            updatePayAmount(totalPrice, d1);
        }
    }

    private void updatePayAmount(double d1, double d2)
    {
        if (PatchProxy.isSupport(new Object[] {
            Double.valueOf(d1), Double.valueOf(d2)
        }, this, changeQuickRedirect, false, 21793, new Class[] {
            Double.TYPE, Double.TYPE
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                Double.valueOf(d1), Double.valueOf(d2)
            }, this, changeQuickRedirect, false, 21793, new Class[] {
                Double.TYPE, Double.TYPE
            }, Void.TYPE);
            return;
        }
        // The difference is narrowed to float before display. Example: a total of 45 with a coupon
        // of 10 shows 35; with a coupon of 50 the difference is -5, so 0 is shown instead.
        float f = (float)(d1 - d2);
        if (f > 0.0F)
        {
            orderTotalText.setText(TimeFormatUtils.stripTrailingZeros(String.valueOf(f)));
        } else
        {
            orderTotalText.setText("0");
        }
    }

    private void updateCoupon(String s, double d1)
    {
        if (PatchProxy.isSupport(new Object[] {
            s, Double.valueOf(d1)
        }, this, changeQuickRedirect, false, 21794, new Class[] {
            String.class, Double.TYPE
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                s, Double.valueOf(d1)
            }, this, changeQuickRedirect, false, 21794, new Class[] {
                String.class, Double.TYPE
            }, Void.TYPE);
            return;
        }
        // A missing code or a zero amount both clear the coupon state and show the default "use
        // coupon" text.
        if (s == null || "".equals(s) || d1 == 0.0D)
        {
            couponCode = "";
            couponAmount = 0.0D;
            couponUsedText.setText(getString(R.string.cartoon_order_coupon_use));
        } else
        {
            couponCode = s;
            couponAmount = d1;
            // The saving text is filled with the count 1 and the amount with trailing zeros
            // stripped.
            couponUsedText.setText(getString(R.string.seatcoupon_save, new Object[] {
                Integer.valueOf(1), TimeFormatUtils.stripTrailingZeros(String.valueOf(d1))
            }));
        }
    }

    private void updatePayButton()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21795, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21795, new Class[0], Void.TYPE);
            return;
        }
        // Paying needs at least one item and an address; either missing disables the button.
        if (purchaseCount > 0 && address != null)
        {
            payButton.setEnabled(true);
        } else
        {
            payButton.setEnabled(false);
        }
    }

    private void bindListeners()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21796, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21796, new Class[0], Void.TYPE);
        } else
        {
            // Bound again on every load; setting a listener replaces the previous one, so repeated
            // loads do not add duplicates.
            payButton.setOnClickListener(this);
            noAddressLayout.setOnClickListener(this);
            hasAddressLayout.setOnClickListener(this);
            // Tapping the error view hides it, restores the normal layout and reloads with the
            // same slug.
            netErrorView.setOnClickListener(new View.OnClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view)
                {
                    if (PatchProxy.isSupport(new Object[] {
                        view
                    }, this, changeQuickRedirect, false, 21818, new Class[] {
                        View.class
                    }, Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[] {
                            view
                        }, this, changeQuickRedirect, false, 21818, new Class[] {
                            View.class
                        }, Void.TYPE);
                        return;
                    }
                    netErrorView.setVisibility(View.GONE);
                    outerView.setFillViewport(false);
                    mainView.setVisibility(View.VISIBLE);
                    loadBuyInfo(slug);
                }
            });
        }
    }

    @Override
    public void onClick(View view)
    {
        if (PatchProxy.isSupport(new Object[] {
            view
        }, this, changeQuickRedirect, false, 21797, new Class[] {
            View.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                view
            }, this, changeQuickRedirect, false, 21797, new Class[] {
                View.class
            }, Void.TYPE);
            return;
        }
        switch (view.getId())
        {
            case R.id.order_coupon:
                openCouponPage();
                break;
            case R.id.noAddressLy:
            case R.id.hasAddressLy:
            {
                // When an address exists it is sent to the editor as JSON so the editor opens with
                // it filled in; otherwise the editor starts empty. Either way the result comes
                // back under code 10.
                Intent intent = new Intent(this, AddressEditActivity.class);
                if (address != null)
                {
                    intent.putExtra("address", GsonProvider.getGson().toJson(address));
                }
                startActivityForResult(intent, 10);
                break;
            }
            case R.id.pay:
                // The button is disabled at zero anyway; this toast states the minimum of 1 if a
                // click still gets through.
                if (purchaseCount <= 0)
                {
                    ToastUtils.makeToast(this, getString(R.string.order_buy_minimum, new Object[] {
                        Integer.valueOf(1)
                    })).show();
                    break;
                }
                if (isPhoneBound())
                {
                    submitOrder();
                }
                break;
            default:
                break;
        }
    }

    private void openCouponPage()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21798, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21798, new Class[0], Void.TYPE);
        } else
        {
            // The coupon page receives the deal slug, the current total and the current code, and
            // reports its choice under request code 11.
            Intent intent = new Intent(this, CouponEffectiveActivity.class);
            intent.putExtra("dealId", slug);
            intent.putExtra("total", totalPrice);
            intent.putExtra("code", couponCode);
            startActivityForResult(intent, 11);
        }
    }

    private boolean isPhoneBound()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21799, new Class[0], Boolean.TYPE))
        {
            return ((Boolean)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21799, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // An empty order mobile counts as unbound. The bind dialog is shown and false stops the
        // caller from submitting; binding later resumes through code 1.
        if (TextUtils.isEmpty(buyInfo.getOrderMobile()))
        {
            showBindPhoneDialog();
            return false;
        } else
        {
            return true;
        }
    }

    private void showBindPhoneDialog()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21800, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21800, new Class[0], Void.TYPE);
        } else
        {
            // Offers a single accept button, which opens the phone-binding screen.
            DialogBuilder dialogBuilder = new DialogBuilder(this);
            dialogBuilder.addTitle(getString(R.string.text_dialog_title));
            dialogBuilder.addMessage(getString(R.string.buy_bind_phone_msg));
            dialogBuilder.addButton(getString(R.string.button_accept), new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run()
                {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21778, new Class[0], Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21778, new Class[0], Void.TYPE);
                    } else
                    {
                        openBindPhone();
                    }
                }
            });
            dialogBuilder.show();
        }
    }

    private void openBindPhone()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21801, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21801, new Class[0], Void.TYPE);
        } else
        {
            Intent intent = new Intent(this, BindPhoneActivity.class);
            // The binding screen is pre-filled with the order mobile when one exists. Otherwise it
            // uses the address's phone number, or an empty value when that number is missing or
            // masked.
            if (!TextUtils.isEmpty(buyInfo.getOrderMobile()))
            {
                intent.putExtra("phone", buyInfo.getOrderMobile());
            } else
            {
                String s = address.getPhoneNumber();
                // masked numbers cannot be reused for binding
                if (TextUtils.isEmpty(s) || s.contains("*"))
                {
                    intent.putExtra("phone", "");
                } else
                {
                    intent.putExtra("phone", s);
                    // The fromAddress flag is set only when the pre-filled number came from the
                    // delivery address.
                    intent.putExtra("fromAddress", true);
                }
            }
            // Request code 1 brings the result back to onOtherResult, which retries submission.
            startActivityForResult(intent, 1);
        }
    }

    public final void loadBuyInfo(final String slug)
    {
        if (PatchProxy.isSupport(new Object[] {
            slug
        }, this, changeQuickRedirect, false, 21802, new Class[] {
            String.class
        }, Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[] {
                slug
            }, this, changeQuickRedirect, false, 21802, new Class[] {
                String.class
            }, Void.TYPE);
            return;
        }
        // The main view stays hidden until onFinish shows it again and repopulates it.
        mainView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        (new BaseAsyncTask() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(Object obj)
            {
                handleResult((Map)obj);
            }

            @Override
            public final Object loadData()
                throws Exception
            {
                return requestData();
            }

            @Override
            public final void onStart()
            {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21752, new Class[0], Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21752, new Class[0], Void.TYPE);
                } else
                {
                    super.onStart();
                }
            }

            private Map<RpcRequest, BaseRpcResult> requestData()
                throws Exception
            {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21753, new Class[0], Map.class))
                {
                    return (Map)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21753, new Class[0], Map.class);
                } else
                {
                    List arraylist = new ArrayList();
                    // Channel, platform, version, device id and app name are sent with the
                    // request; submitOrder builds the same parameters.
                    RpcPayParams rpcpayparams = (new RpcPayParams.Builder()).channel(DeviceInfo2.channel).platform("android").versionCode(DeviceInfo2.versionCode).deviceId(DeviceInfo2.imei).appName("movie").versionName(DeviceInfo2.versionName).build();
                    arraylist.add(new BuyInfoRequest(slug, rpcpayparams));
                    arraylist.add(new AddressListRequest());
                    // Both requests travel in one RpcListRequest, and the returned map is keyed by
                    // the request objects, which handleResult uses to tell the results apart.
                    return (Map)(new RpcListRequest(arraylist)).execute();
                }
            }

            private void handleResult(Map<RpcRequest, BaseRpcResult> map)
            {
                if (PatchProxy.isSupport(new Object[] {
                    map
                }, this, changeQuickRedirect, false, 21754, new Class[] {
                    Map.class
                }, Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[] {
                        map
                    }, this, changeQuickRedirect, false, 21754, new Class[] {
                        Map.class
                    }, Void.TYPE);
                    return;
                }
                super.onSuccess(map);
                if (map != null)
                {
                    for (Map.Entry<RpcRequest, BaseRpcResult> entry : map.entrySet())
                    {
                        RpcRequest rpcrequest = entry.getKey();
                        BaseRpcResult baserpcresult = entry.getValue();
                        // Results are matched by request type rather than by order, so map
                        // iteration order does not matter.
                        if (rpcrequest instanceof BuyInfoRequest)
                        {
                            buyInfo = (BuyInfo)baserpcresult;
                        } else
                        if (rpcrequest instanceof AddressListRequest)
                        {
                            List<Address> list = ((AddressListResult)baserpcresult).getAddresses();
                            // The first address becomes the default. An empty list leaves any
                            // previous address unchanged.
                            if (list.size() > 0)
                            {
                                address = list.get(0);
                            }
                        }
                    }
                }
            }

            @Override
            public final void onException(Exception exception)
            {
                if (PatchProxy.isSupport(new Object[] {
                    exception
                }, this, changeQuickRedirect, false, 21755, new Class[] {
                    Exception.class
                }, Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[] {
                        exception
                    }, this, changeQuickRedirect, false, 21755, new Class[] {
                        Exception.class
                    }, Void.TYPE);
                } else
                {
                    super.onException(exception);
                    // Errors are passed to the activity's shared error handler with no extra
                    // callback.
                    CommitOrderActivity.this.handleError(exception, null);
                }
            }

            @Override
            public final void onFinish()
            {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21756, new Class[0], Void.TYPE))
                {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21756, new Class[0], Void.TYPE);
                    return;
                }
                super.onFinish();
                // The UI is not touched when the activity is already closing, for example after a
                // payDone finish.
                if (!isFinishing())
                {
                    mainView.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    refreshAll();
                }
            }

        }).execute(new Void[0]);
    }

    private void submitOrder()
    {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21803, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21803, new Class[0], Void.TYPE);
        } else
        {
            (new BaseAsyncTask() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onSuccess(Object obj)
                {
                    handleResult((Map)obj);
                }

                @Override
                public final Object loadData()
                    throws Exception
                {
                    return requestData();
                }

                @Override
                public final void onStart()
                {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21757, new Class[0], Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21757, new Class[0], Void.TYPE);
                    } else
                    {
                        super.onStart();
                        // A blocking progress dialog is shown while the order is created, and
                        // onFinish dismisses it.
                        CommitOrderActivity.this.showProgress(CommitOrderActivity.this.getString(R.string.data_loading));
                    }
                }

                private Map<RpcRequest, BaseRpcResult> requestData()
                    throws Exception
                {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21758, new Class[0], Map.class))
                    {
                        return (Map)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21758, new Class[0], Map.class);
                    } else
                    {
                        RpcPayParams rpcpayparams = (new RpcPayParams.Builder()).channel(DeviceInfo2.channel).platform("android").versionCode(DeviceInfo2.versionCode).deviceId(DeviceInfo2.imei).appName("movie").versionName(DeviceInfo2.versionName).build();
                        // The order carries the slug and the total count. Per-item goods are added
                        // only when at least one row has a non-zero count.
                        CreateOrderRequest createorderrequest = new CreateOrderRequest(slug, purchaseCount, rpcpayparams);
                        if (selectedGoods.size() > 0)
                        {
                            createorderrequest.setGoods(selectedGoods);
                        }
                        // The coupon code is sent only when non-empty, matching the cleared state
                        // set by updateCoupon.
                        if (!TextUtils.isEmpty(couponCode))
                        {
                            createorderrequest.setCouponCode(couponCode);
                        }
                        // The order id comes from the loaded buy info, so this request depends on
                        // a completed load.
                        createorderrequest.setOrderId(buyInfo.getOrder().getOrderId());
                        MYLocationHelper.MYLocation location = MYLocationHelper.getInstance().getLocation();
                        // Location is sent as longitude_latitude joined by an underscore, e.g.
                        // 116.4_39.9, and only when a fix is available.
                        if (location.isLocated())
                        {
                            createorderrequest.setLocation(location.getLongitude() + "_" + location.getLatitude());
                        }
                        // The delivery info uses the address id, the value of GoodsRange.ALL, an
                        // empty string, and the comment text converted to a string.
                        createorderrequest.setDeliveryInfo(address.getId(), GoodsRange.ALL.getValue(), "", "" + commentEdit.getText());
                        // The device fingerprint from the injected manager is attached to every
                        // create-order request.
                        createorderrequest.setFingerprint(fingerprintManager.fingerprint());
                        return (Map)(new RpcListRequest(Arrays.asList(new RpcRequest[] {
                            createorderrequest
                        }))).execute();
                    }
                }

                private void handleResult(Map<RpcRequest, BaseRpcResult> map)
                {
                    if (PatchProxy.isSupport(new Object[] {
                        map
                    }, this, changeQuickRedirect, false, 21759, new Class[] {
                        Map.class
                    }, Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[] {
                            map
                        }, this, changeQuickRedirect, false, 21759, new Class[] {
                            Map.class
                        }, Void.TYPE);
                        return;
                    }
                    super.onSuccess(map);
                    CreateOrderV2Result createorderv2result = null;
                    // The result of the create-order request is picked out by its request type; if
                    // several were present, the last one seen wins.
                    for (Map.Entry<RpcRequest, BaseRpcResult> entry : map.entrySet())
                    {
                        createorderv2result = entry.getKey() instanceof CreateOrderRequest ? (CreateOrderV2Result)entry.getValue() : createorderv2result;
                    }
                    if (createorderv2result != null && createorderv2result.isOk())
                    {
                        orderId = createorderv2result.getOrderid();
                        // An order already marked paid skips the cashier and goes straight to the
                        // result screen.
                        if (createorderv2result.isPayed())
                        {
                            Intent intent1 = new Intent(CommitOrderActivity.this, PayResultActivity.class);
                            intent1.putExtra("orderId", String.valueOf(createorderv2result.getOrderid()));
                            startActivity(intent1);
                        } else
                        {
                            try
                            {
                                // The buy info is updated with the count and a numeric deal id
                                // before launching. The payment result returns under request code
                                // 111, where this buy info is forwarded to the result screen.
                                buyInfo.getOrder().setCount(purchaseCount);
                                buyInfo.getDeal().setDealId(Long.parseLong(slug));
                                PaymentLauncher.launch(CommitOrderActivity.this, createorderv2result.getTradeno(), createorderv2result.getPayToken(), 111);
                            }
                            catch (Exception exception)
                            {
                                // failures while starting the payment are ignored
                            }
                        }
                    } else
                    if (createorderv2result != null)
                    {
                        // A non-ok result shows the server's error message in a dialog whose
                        // button only closes it. A missing result shows nothing.
                        showMessageDialog(createorderv2result.getErrorMsg(), (Runnable)null);
                    }
                }

                @Override
                public final void onException(Exception exception)
                {
                    if (PatchProxy.isSupport(new Object[] {
                        exception
                    }, this, changeQuickRedirect, false, 21760, new Class[] {
                        Exception.class
                    }, Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[] {
                            exception
                        }, this, changeQuickRedirect, false, 21760, new Class[] {
                            Exception.class
                        }, Void.TYPE);
                    } else
                    {
                        super.onException(exception);
                        CommitOrderActivity.this.handleError(exception, null);
                    }
                }

                @Override
                public final void onFinish()
                {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21761, new Class[0], Void.TYPE))
                    {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21761, new Class[0], Void.TYPE);
                    } else
                    {
                        super.onFinish();
                        // Dismissed once the request is done, whatever the outcome.
                        CommitOrderActivity.this.dismissProgressDialog();
                    }
                }

            }).execute(new Void[0]);
        }
    }
}
