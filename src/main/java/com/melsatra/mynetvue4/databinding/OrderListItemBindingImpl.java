/*
 * Fills one order row from a PayOrder: setOrder stores the order and marks it dirty, and
 * executeBindings reads its fields, formats them through PayUtils and string resources, and sets
 * the text of seven TextViews. The row registers no observable fields, so only setOrder or
 * invalidateAll trigger a refresh. Changes made inside a PayOrder that is already set show up only
 * after one of these calls. The itemTitle view is looked up by id but receives no data.
 */
package com.melsatra.mynetvue4.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.melsatra.mynetvue4.R;
import com.renviza.android.common.pojo.PayOrder;

public class OrderListItemBindingImpl extends OrderListItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // item_title is found by id and stored at slot 8; slots 0 to 7 come from binding tags in the
    // layout.
    sViewsWithIds.put(R.id.item_title, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public OrderListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0, seven text views at 1 to 7 and itemTitle at 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private OrderListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields; slots map 1 to orderServiceType, 2 to orderAmount, 3 to
    // orderId, 4 to orderDuration, 5 to orderStatus, 6 to orderTime and 7 to orderDeviceId.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Binding tags are cleared once views are mapped.
    this.mboundView0.setTag(null);
    this.orderAmount.setTag(null);
    this.orderDeviceId.setTag(null);
    this.orderDuration.setTag(null);
    this.orderId.setTag(null);
    this.orderServiceType.setTag(null);
    this.orderStatus.setTag(null);
    this.orderTime.setTag(null);
    setRootTag(root);
    // Queues the first pass, so the row is filled even if no order is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Bit 0x2 is the full-invalidation bit; together with the order bit 0x1 it forms the
            // 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 22 is the order variable id, the same one setOrder passes to notifyPropertyChanged; other
    // ids return false.
    if (22 == variableId) {
      setOrder((com.renviza.android.common.pojo.PayOrder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOrder(@Nullable PayOrder Order) {
    this.mOrder = Order;
    synchronized(this) {
      // Raising 0x1 before requestRebind ensures the scheduled pass sees the order as changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying then zeroing under the lock lets a setOrder made during binding raise its bit
      // again and request another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults of 0 and null stay in place when the order is null, and are then what the
    // formatters receive.
    int orderServiceType = 0;
    java.lang.String orderServiceTypeAndroidUiViewViewGetContextServiceTypeText = null;
    long orderTimeStamp = 0;
    java.lang.String orderDeviceIdOrderSerialNumberAndroidContentResourcesGetStringRPayDeviceIdOrderSerialNumber = null;
    java.lang.String orderDurationOrderServiceTypeAndroidUiViewViewGetContextServiceTimeText = null;
    com.renviza.android.common.pojo.PayOrder order = mOrder;
    java.lang.String orderDurationAndroidContentResourcesGetStringRPayServiceDurationOrderServiceTypeAndroidUiViewViewGetContextServiceTimeText = null;
    java.lang.String payUtilsGetOrderStatusTextOrderPayStatusAndroidUiViewViewGetContextOrderStatusText = null;
    java.lang.String orderAmountAndroidUiViewViewGetContextOrderAmountText = null;
    java.lang.String orderOrderID = null;
    java.lang.String orderSerialNumber = null;
    int orderCurrency = 0;
    java.lang.String payUtilsSubstringOrderIdOrderOrderID = null;
    java.lang.String orderStatusAndroidContentResourcesGetStringRPayOrderStatusPayUtilsGetOrderStatusTextOrderPayStatusAndroidUiViewViewGetContextOrderStatusText = null;
    int orderAmount = 0;
    java.lang.String orderIdAndroidContentResourcesGetStringRPayOrderIdPayUtilsSubstringOrderIdOrderOrderID = null;
    java.lang.String orderTimeAndroidContentResourcesGetStringRPayOrderTimeOrderTimeStamp = null;
    java.lang.String payUtilsGetOrderDateTimeStrOrderTimeStamp = null;
    int orderPayStatus = 0;

    // Bit 0x1 (order set) or 0x2 (full invalidation) triggers the work; otherwise nothing is read
    // or written.
    if ((dirtyFlags & 0x3L) != 0) {



            // Fields are copied only from a non-null order, but the formatting below runs either
            // way: with a null order, serviceType, amount, currency, timeStamp and payStatus of 0
            // and null strings go to PayUtils and the format strings. Example path:
            // order.serviceType feeds getServiceTimeText, whose result becomes the argument of
            // pay_service_duration for orderDuration.
            if (order != null) {
                // read order.serviceType
                orderServiceType = order.serviceType;
                // read order.currency
                orderCurrency = order.currency;
                // read order.timeStamp
                orderTimeStamp = order.timeStamp;
                // read order.orderID
                orderOrderID = order.orderID;
                // read order.serialNumber
                orderSerialNumber = order.serialNumber;
                // read order.amount
                orderAmount = order.amount;
                // read order.payStatus
                orderPayStatus = order.payStatus;
            }


        // read PayUtils.getServiceTypeText(getRoot().getContext(),order.serviceType)
        orderServiceTypeAndroidUiViewViewGetContextServiceTypeText = com.melsatra.mynetvue4.ui.pay.PayUtils.getServiceTypeText(getRoot().getContext(), orderServiceType);
        // read PayUtils.getServiceTimeText(getRoot().getContext(),order.serviceType)
        orderDurationOrderServiceTypeAndroidUiViewViewGetContextServiceTimeText = com.melsatra.mynetvue4.ui.pay.PayUtils.getServiceTimeText(getRoot().getContext(), orderServiceType);
        // read PayUtils.getOrderDateTimeStr(order.timeStamp)
        payUtilsGetOrderDateTimeStrOrderTimeStamp = com.melsatra.mynetvue4.ui.pay.PayUtils.getOrderDateTimeStr(orderTimeStamp);
        // read PayUtils.substringOrderId(order.orderID)
        payUtilsSubstringOrderIdOrderOrderID = com.melsatra.mynetvue4.ui.pay.PayUtils.substringOrderId(orderOrderID);
        // read orderDeviceId.getResources().getString(R.string.pay_device_id, order.serialNumber)
        orderDeviceIdOrderSerialNumberAndroidContentResourcesGetStringRPayDeviceIdOrderSerialNumber = this.orderDeviceId.getResources().getString(R.string.pay_device_id, orderSerialNumber);
        // read PayUtils.getOrderAmountText(getRoot().getContext(),order.amount,order.currency)
        orderAmountAndroidUiViewViewGetContextOrderAmountText = com.melsatra.mynetvue4.ui.pay.PayUtils.getOrderAmountText(getRoot().getContext(), orderAmount, orderCurrency);
        // read PayUtils.getOrderStatusText(getRoot().getContext(),order.payStatus)
        payUtilsGetOrderStatusTextOrderPayStatusAndroidUiViewViewGetContextOrderStatusText = com.melsatra.mynetvue4.ui.pay.PayUtils.getOrderStatusText(getRoot().getContext(), orderPayStatus);
        // read orderDuration.getResources().getString(R.string.pay_service_duration, serviceTimeText)
        orderDurationAndroidContentResourcesGetStringRPayServiceDurationOrderServiceTypeAndroidUiViewViewGetContextServiceTimeText = this.orderDuration.getResources().getString(R.string.pay_service_duration, orderDurationOrderServiceTypeAndroidUiViewViewGetContextServiceTimeText);
        // read orderTime.getResources().getString(R.string.pay_order_time, dateTimeStr)
        orderTimeAndroidContentResourcesGetStringRPayOrderTimeOrderTimeStamp = this.orderTime.getResources().getString(R.string.pay_order_time, payUtilsGetOrderDateTimeStrOrderTimeStamp);
        // read orderId.getResources().getString(R.string.pay_order_id, substringOrderId)
        orderIdAndroidContentResourcesGetStringRPayOrderIdPayUtilsSubstringOrderIdOrderOrderID = this.orderId.getResources().getString(R.string.pay_order_id, payUtilsSubstringOrderIdOrderOrderID);
        // read orderStatus.getResources().getString(R.string.pay_order_status, orderStatusText)
        orderStatusAndroidContentResourcesGetStringRPayOrderStatusPayUtilsGetOrderStatusTextOrderPayStatusAndroidUiViewViewGetContextOrderStatusText = this.orderStatus.getResources().getString(R.string.pay_order_status, payUtilsGetOrderStatusTextOrderPayStatusAndroidUiViewViewGetContextOrderStatusText);
    }
    // Same mask as above, so text is only pushed when it was just computed;
    // TextViewBindingAdapter.setText skips the update when the text is unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.orderAmount, orderAmountAndroidUiViewViewGetContextOrderAmountText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDeviceId, orderDeviceIdOrderSerialNumberAndroidContentResourcesGetStringRPayDeviceIdOrderSerialNumber);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.orderDuration, orderDurationAndroidContentResourcesGetStringRPayServiceDurationOrderServiceTypeAndroidUiViewViewGetContextServiceTimeText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.orderId, orderIdAndroidContentResourcesGetStringRPayOrderIdPayUtilsSubstringOrderIdOrderOrderID);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.orderServiceType, orderServiceTypeAndroidUiViewViewGetContextServiceTypeText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.orderStatus, orderStatusAndroidContentResourcesGetStringRPayOrderStatusPayUtilsGetOrderStatusTextOrderPayStatusAndroidUiViewViewGetContextOrderStatusText);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.orderTime, orderTimeAndroidContentResourcesGetStringRPayOrderTimeOrderTimeStamp);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local observables are registered, so no field change can request a rebind.
    return false;
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): order
      flag 1 (0x2L): null
    flag mapping end*/
}
