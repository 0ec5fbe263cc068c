/*
 * Shows a user's orders as RecyclerView rows and runs the per-order actions offered on each row.
 * The host supplies a CancelOrderInter and a tab type, and setList or addList supply
 * MyOrderObj.ResponseBean rows. onBindViewHolder fills a row and a nested list of the order's
 * goods, shows only the buttons the order's flags allow, and attaches click handlers. Pay,
 * evaluate, refund and detail clicks open other screens with the order in a Bundle.
 * Confirm-receipt, cancel and delete first ask in a dialog and then send a signed request; receipt
 * and cancel report success through the interface, while delete removes the row in place.
 */
package com.pelnodor.peihuotong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnodor.peihuotong.R;
import com.pelnodor.peihuotong.activity.ActivityAdditionalEvaluation;
import com.pelnodor.peihuotong.activity.ActivityApplyForReturn;
import com.pelnodor.peihuotong.activity.ActivityCommitEvaluate;
import com.pelnodor.peihuotong.activity.ActivityMyOrders;
import com.pelnodor.peihuotong.activity.ActivityOnLinePayment;
import com.pelnodor.peihuotong.activity.ActivityOrderDetails;
import com.pelnodor.peihuotong.inter.CancelOrderInter;
import com.pelnodor.peihuotong.network.MyCallBack;
import com.pelnodor.peihuotong.network.ResponseObj;
import com.pelnodor.peihuotong.network.my.ApiRequest;
import com.pelnodor.peihuotong.network.my.response.MyOrderObj;
import com.pelnodor.peihuotong.utils.GetSign;
import com.pelnodor.peihuotong.utils.MyDialog;
import com.pelnodor.peihuotong.utils.PreferenceUtils;
import com.pelnodor.peihuotong.utils.ToastUtils;
import com.vondear.rxtools.RxActivityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterMyOrders extends RecyclerView.Adapter<AdapterMyOrders.ViewHolder> {

    /**
     * Request code passed with every screen a row starts for a result: evaluation, follow-up
     * evaluation and return application all share it.
     */
    public static final int PING_JIA = 111;
    /**
     * Rows shown. This is null until setList runs, and getItemCount treats that as zero rows.
     */
    private List<MyOrderObj.ResponseBean> list;
    private LayoutInflater inflater;
    private Context context;
    private int status;
    /**
     * Called after a successful receipt confirmation or cancellation. In those two cases the
     * adapter itself does not change its rows.
     */
    CancelOrderInter inter;
    /**
     * Tab type forwarded in the Bundle of the evaluation and return screens.
     */
    private int type;
    public AdapterMyOrders(Context context,int status,CancelOrderInter inter, int type) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.status = status;
        this.inter = inter;
        this.type = type;
    }


    /**
     * Keeps the caller's list object itself and does not notify the view, so the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setList(List<MyOrderObj.ResponseBean> list) {
        this.list = list;
    }
    /**
     * Appends to the list held from setList, so setList must have run first. Like setList, it
     * leaves notifying to the caller.
     */
    public void addList(List<MyOrderObj.ResponseBean> list) {
        this.list.addAll(list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = inflater.inflate(R.layout.item_my_orders, viewGroup, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MyOrderObj.ResponseBean bean = list.get(position);
        // A new layout manager and goods adapter are made on every bind, so a recycled row never
        // keeps the previous order's goods.
        holder.rcvShops.setLayoutManager(new LinearLayoutManager(context));
        AdapterItemRcvShopsByOrders adapterItem = new AdapterItemRcvShopsByOrders(context);
        adapterItem.setOrderNo(bean.getOrder_no()+"");
        adapterItem.setList(bean.getOrder_goods());
        adapterItem.setListOrder(true);
        holder.rcvShops.setAdapter(adapterItem);
        // With nested scrolling off, the goods list does not dispatch its own nested scroll
        // events, which leaves scrolling to the outer order list.
        holder.rcvShops.setNestedScrollingEnabled(false);
        holder.tv_order_numbers.setText(bean.getOrder_no());
        holder.tv_order_status.setText(bean.getStatus_str());
        holder.tv_money_status.setText(bean.getPay_type());
        // The price is the amount with a yen sign in front; for example, an amount of 58.00 is
        // shown as ¥58.00.
        holder.tv_price.setText("¥" + bean.getOrder_amount());
        // Each action flag shows its button only when it equals 2. Any other value, including 0,
        // hides it, and both branches set visibility because the holder is reused across orders.
        if (bean.getIs_pay_btn() == 2) {
            //待付款
            showView(holder.tv_order_pay);
        } else {
            hiddenView(holder.tv_order_pay);
        }
        if (bean.getIs_express_btn() == 2) {
            //送达
            showView(holder.tv_order_songda);
        } else {
            hiddenView(holder.tv_order_songda);
        }

        if (bean.getIs_cancel_btn() == 2) {
            //取消订单
            showView(holder.tv_order_cancel);
        } else {
            hiddenView(holder.tv_order_cancel);
        }

        if (bean.getIs_del_btn() == 2) {
            //删除
            showView(holder.tv_order_delete);
        } else {
            hiddenView(holder.tv_order_delete);
        }


        // Evaluation has three states. A flag of 1 hides both buttons, 2 shows only the
        // first-evaluation button, and any other value shows only the follow-up button. For
        // example, a flag of 3 hides tv_order_pingjia and shows tv_order_again_pingjia.
        if (bean.getIs_eva_btn() == 1) {
            //不是已完成的
            hiddenView(holder.tv_order_pingjia);
            hiddenView(holder.tv_order_again_pingjia);
        } else if (bean.getIs_eva_btn() == 2) {
            //去评价
            showView(holder.tv_order_pingjia);
            hiddenView(holder.tv_order_again_pingjia);
        } else {
            //已评价
            hiddenView(holder.tv_order_pingjia);
            showView(holder.tv_order_again_pingjia);
        }
        // Handlers are reattached on every bind and capture this bind's bean, so a button acts on
        // the order the row showed when it was last bound.
        holder.tv_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("order_no",bean.getOrder_no());
                RxActivityUtils.skipActivity(context, ActivityOnLinePayment.class,bundle);
            }
        });
        holder.tv_order_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order",bean);
                bundle.putInt("type", type);
                // The cast requires the adapter's context to be an ActivityMyOrders. Any other
                // context throws ClassCastException on this click, and the same holds for the
                // follow-up evaluation button.
                RxActivityUtils.skipActivityForResult((ActivityMyOrders) context, ActivityCommitEvaluate.class,bundle,PING_JIA);
            }
        });
        holder.tv_order_again_pingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order",bean);
                bundle.putInt("type", type);
                RxActivityUtils.skipActivityForResult((ActivityMyOrders) context,ActivityAdditionalEvaluation.class,bundle,PING_JIA);
            }
        });
        // Unlike the button handlers, this reads the order from the list at click time using the
        // bound position, so it gets whatever element the list then holds at that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order",list.get(position));
                RxActivityUtils.skipActivity(context, ActivityOrderDetails.class,bundle);
            }
        });

        // The refund button is never hidden here. It opens the return application with tuiHuoFlag
        // false under PING_JIA, whose result (the tab type) makes ActivityMyOrders reload that tab.
        holder.tv_order_tuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("tuiHuoFlag", false);
                bundle.putString("orderNo",bean.getOrder_no());
                bundle.putInt("type", type);
                // The context must be an Activity, or the cast throws on click.
                RxActivityUtils.skipActivityForResult((Activity) context,ActivityApplyForReturn.class,bundle,PING_JIA);
            }
        });

        holder.tv_order_songda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only from the dialog's positive button; the negative button
                // just dismisses it. The cancel and delete buttons below follow the same pattern.
                final MyDialog.Builder dialog = new MyDialog.Builder(context);
                dialog.setMessage("确定确认收货?");
                dialog.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog closes before the request starts, and the result arrives
                        // later through the callback.
                        queRenOrder(position,bean.getOrder_no());
                    }
                });
                dialog.create().show();
            }
        });
        holder.tv_order_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog.Builder dialog = new MyDialog.Builder(context);
                dialog.setMessage("确定取消此订单吗?");
                dialog.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        cancelOrder(position,bean.getOrder_no());
                    }
                });
                dialog.create().show();
            }
        });
        holder.tv_order_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyDialog.Builder dialog = new MyDialog.Builder(context);
                dialog.setMessage("确定删除此订单吗?");
                dialog.setNegativeButton(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The bean itself is passed rather than the position, because the later
                        // removal matches by object.
                        deleteOrder(bean,bean.getOrder_no());
                    }
                });
                dialog.create().show();
            }
        });

        adapterItem.setItemClickCallback(new AdapterItemRcvShopsByOrders.ItemClickCallback() {
            @Override
            public void onItemClick() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order",list.get(position));
                RxActivityUtils.skipActivity(context, ActivityOrderDetails.class,bundle);
            }

        });


    }

    //确认收货
    private void queRenOrder(final int position, String order_no) {
        // Request body: order_no and user_id are put in and signed first, then the signature is
        // added under sign, so sign does not cover itself. user_id is read from preferences and
        // defaults to null when absent.
        Map<String, String> map = new HashMap<>();
        map.put("order_no", order_no);
        map.put("user_id", PreferenceUtils.getPrefString(context, "user_id", null));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.shuoHuoOrder(map, new MyCallBack<ResponseObj>(context) {
            @Override
            public void onSuccessful(ResponseObj response) {
                // The server's message is toasted for every response, and only errCode 0 counts as
                // success.
                ToastUtils.showToast(context, response.getErrMsg());
                if (response.getErrCode() == 0) {
                    // On success the adapter leaves its rows untouched and relies on the interface
                    // to refresh them.
                    inter.cancelOrder();
                }
            }
        });
    }




    //删除订单
    private void deleteOrder(final MyOrderObj.ResponseBean bean,String order_no) {

        // Deletes the order. On success that order is removed locally, wherever it now stands; a
        // list replaced meanwhile by a reload keeps its rows.
        Map<String,String> map = new HashMap<>();
        map.put("order_no", order_no);
        map.put("user_id", PreferenceUtils.getPrefString(context,"user_id",null));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.deleteOrder(map, new MyCallBack<ResponseObj>(context) {
            @Override
            public void onSuccessful(ResponseObj response) {
                ToastUtils.showToast(context, response.getErrMsg());
                if (response.getErrCode() == 0) {
                    // List.remove(Object) removes the first element equal to bean and returns
                    // false, changing nothing, if none matches. notifyDataSetChanged then rebinds
                    // every row, so all handlers capture fresh positions.
                    list.remove(bean);
                    notifyDataSetChanged();
                }

            }
        });
    }



    //取消订单
    private void cancelOrder(final int position,String order_no) {
        // This request is built and signed the same way as the receipt request, but goes to the
        // cancel endpoint.
        Map<String,String> map = new HashMap<>();
        map.put("order_no", order_no);
        map.put("user_id", PreferenceUtils.getPrefString(context,"user_id",null));
        String sign = GetSign.getSign(map);
        map.put("sign", sign);
        ApiRequest.cancelOrder(map, new MyCallBack<ResponseObj>(context) {
            @Override
            public void onSuccessful(ResponseObj response) {
                ToastUtils.showToast(context, response.getErrMsg());
                if (response.getErrCode() == 0) {
                    inter.cancelOrder();
                }
            }
        });
    }


    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE means a hidden button frees its space in the button row.
     */
    private void hiddenView(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list==null?0:list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_numbers)
        TextView tv_order_numbers;
        @BindView(R.id.tv_order_status)
        TextView tv_order_status;
        @BindView(R.id.rcv_shops)
        RecyclerView rcvShops;
        @BindView(R.id.tv_money_status)
        TextView tv_money_status;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_money_text)
        TextView tvMoneyText;
        @BindView(R.id.tv_order_tuikuan)
        TextView tv_order_tuikuan;
        @BindView(R.id.tv_order_songda)
        TextView tv_order_songda;
        @BindView(R.id.tv_order_pingjia)
        TextView tv_order_pingjia;
        @BindView(R.id.tv_order_again_pingjia)
        TextView tv_order_again_pingjia;
        @BindView(R.id.tv_order_cancel)
        TextView tv_order_cancel;
        @BindView(R.id.tv_order_pay)
        TextView tv_order_pay;
        @BindView(R.id.tv_order_delete)
        TextView tv_order_delete;
        @BindView(R.id.layout_button)
        LinearLayout layoutButton;

        ViewHolder(View view) {
            super(view);
            // Binding happens once per inflated row, so onBindViewHolder finds every field already
            // set.
            ButterKnife.bind(this, view);
        }

    }
}
