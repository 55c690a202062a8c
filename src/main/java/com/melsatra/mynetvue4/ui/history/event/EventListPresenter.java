/*
 * Fetches a device's alarm events one page at a time on an io thread and delivers results on the
 * main thread. Camera II firmware uses an older time-range request and other devices use the V2
 * request with the alarm id. The paging key and the accumulated list live in the model, and every
 * result or error ends in the view's onComplete. Clicking an event opens the detail screen at that
 * event's position in the list.
 */
package com.melsatra.mynetvue4.ui.history.event;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.melsatra.client.api.HistoryManager;
import com.melsatra.client.common.ability.DeviceType;
import com.melsatra.mynetvue4.ui.history.event.detail.EventDetailActivity;
import com.melsatra.mynetvue4.utils.ExceptionUtils;
import com.renviza.android.common.localweb.pojo.device.NVLocalDeviceAlarmEvent;
import com.renviza.android.common.localweb.pojo.response.NVLocalWebGetDeviceAlarmEventsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EventListPresenter implements EventListPresenterInterface{

    /**
     * Page size sent with every request.
     */
    private static final int EACH_REQUEST_EVENT_NUMBER = 20;
    private static final Logger LOG = LoggerFactory.getLogger(EventListPresenter.class.getSimpleName());

    private HistoryManager mHistoryManager;
    private EventModelInterface mModel;
    private EventListViewInterface mEventListView;
    private ProgressBar pb;
    private boolean hasInitPrgress = false;//进度条只显示一次

    public EventListPresenter(HistoryManager historyManager,  EventListViewInterface eventListView, EventModelInterface model, ProgressBar pb){
        this.mHistoryManager = historyManager;
        this.mEventListView = eventListView;
        this.mModel = model;
        this.pb = pb;
    }

    @Override
    public void getEvents(final boolean loadMore) {
        // Only the first call shows the bar, while every result or error hides it again.
        if (!hasInitPrgress) {
            pb.setVisibility(View.VISIBLE);
            hasInitPrgress = true;
        }
        Observable.fromCallable(new Callable<List<NVLocalDeviceAlarmEvent>>() {

            @Override
            public List<NVLocalDeviceAlarmEvent> call() throws Exception {
                
                // A fresh load clears the start key so the request begins at the first page.
                if (!loadMore) {
                    mModel.setStartKey(null);
                }
                NVLocalWebGetDeviceAlarmEventsResponse rep = null;
                // The older request asks for events from time 0 to now without the alarm id, while
                // the V2 request passes the alarm id instead.
                if (DeviceType.isCameraII(mModel.getNode().currentFirmware)){
                    rep = mHistoryManager.getOldAlarmEventDetail(mModel.getNode()
                            .webEndpoint, mModel.getNode().serialNumber, 0L,
                            System.currentTimeMillis(), EACH_REQUEST_EVENT_NUMBER, mModel.getStartKey());
                } else {
                    rep = mHistoryManager.getAlarmEventDetailV2(mModel.getNode()
                            .webEndpoint, mModel.getNode().serialNumber, mModel.getAlarmId(),
                            mModel.getStartKey(), EACH_REQUEST_EVENT_NUMBER);
                }

                // The start key is replaced by the response's key, and a null key from the server
                // makes the activity mark the list fully loaded.
                if (rep != null) {
                	mModel.setStartKey(rep.startKey);
                    return rep.events;
                } else {
                    // A null response gives an empty page and leaves the start key as it was.
                    return new ArrayList<>();
                }
            
            }

        }).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Action1<List<NVLocalDeviceAlarmEvent>>() {
            @Override
            public void call(List<NVLocalDeviceAlarmEvent> eventList) {
                // A new list is built for each result: with 20 events loaded, a 20-event next page
                // gives 40, while a refresh keeps only the new 20.
                List<NVLocalDeviceAlarmEvent> list = new ArrayList<>();
                if (loadMore) {
                    list.addAll(mModel.getEventList());
                }
                // A null or empty page adds nothing, so loading more keeps the existing items.
                if (eventList != null && eventList.size() != 0) {
                    list.addAll(eventList);
                }
                mModel.setEventList(list);
                mEventListView.onComplete();
                pb.setVisibility(View.GONE);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the model is left unchanged, but onComplete still redraws from the
                // existing data and closes the refresh header.
                LOG.info("load motion event failed, {}", throwable.getMessage());
                ExceptionUtils.handleException(mEventListView.getActivityContext(), throwable);
                mEventListView.onComplete();
                pb.setVisibility(View.GONE);
            }
        });
    }




	@Override
    public void onListItemClick(Context context, NVLocalDeviceAlarmEvent event) {
        // An alertTime of 0 marks the placeholder cell that the activity shows for an empty list.
        if (event.alertTime == 0) {
            LOG.info("default view click, do nothing");
            return;
        }
        LOG.info("event list item click");
        // Hands the detail screen the whole current list as JSON together with the clicked event's
        // index.
        EventDetailActivity.start(context, mModel.getNodeJson(), JSON.toJSONString(mModel.getEventList()), mModel.getAlarmId(), makeShowPostion(event));
    }
	
	
	/**
	 * Keeps the last index whose alertTime matches the clicked event: times [5, 3, 3] with 3
	 * clicked give 2, and no match gives 0.
	 */
	private int makeShowPostion(NVLocalDeviceAlarmEvent event) {
		int postion = 0;
		for (int i = 0; i < mModel.getEventList().size(); i ++) {
			if (mModel.getEventList().get(i).alertTime == event.alertTime) {
				postion = i;
			}
		}
		return postion;

	}
}
