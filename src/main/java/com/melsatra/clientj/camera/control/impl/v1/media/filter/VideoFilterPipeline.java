/*
 * Runs each data item through an ordered chain of filters and then into a sink. handleVideoData
 * restarts at the first filter. Each filter passes the item onward by calling doFilter, which
 * hands it to the next filter by position or, after the last filter, to the sink. The position is
 * a single field per pipeline, shared by every pass.
 */
package com.melsatra.clientj.camera.control.impl.v1.media.filter;

import com.google.common.base.Throwables;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoFilterPipeline {

	private final static Logger log = LoggerFactory.getLogger(VideoFilterPipeline.class.getSimpleName());

	private ArrayList<VideoFilter> filters = new ArrayList<VideoFilter>();
	VideoFilterSink sink = null;

	int currentFilterIndex = 0;

	public VideoFilterPipeline() {
		super();
		/**
		 * Default sink is the filter tail
		 */
		sink = new VideoFilterSink() {

			@Override
			public void exceptionCaught(Object data, Throwable t) {
				t.printStackTrace();
				log.warn(Throwables.getStackTraceAsString(t));
			}

			@Override
			public void dataSunk(Object data) {
			}

		};
	}

	public void add(VideoFilter filter) {
		filters.add(filter);
	}

	public void handleVideoData(Object data) {
		/**
		 * Reset filter index and start filtering (each filter passes the
		 * data on through doFilter())
		 */
		currentFilterIndex = 0;
		doFilter(data);
	}

	public void setFilterSink(VideoFilterSink sink) {
		this.sink = sink;
	}

	public VideoFilterSink getFilterSink() {
		return sink;
	}

	/**
	 * A filter that never calls doFilter ends the pass at that filter. Exceptions from a filter or
	 * from the sink go to the sink's exceptionCaught and are logged; they are not thrown to the
	 * caller.
	 */
	public void doFilter(Object data) {
		VideoFilter filter = getNextFilter();
		if (filter != null) {
			try {
				filter.filter(data, this);
			} catch (Exception e) {
				e.printStackTrace();
				sink.exceptionCaught(data, e);
				log.warn(Throwables.getStackTraceAsString(e));
			}
		} else {
			try {
				sink.dataSunk(data);
			} catch (Exception e) {
				sink.exceptionCaught(data, e);
				log.warn(Throwables.getStackTraceAsString(e));
			}
		}
	}

	/**
	 * Sends data straight to the sink, skipping every filter and leaving the filter position
	 * unchanged.
	 */
	public void doAudioFilter(Object data) {
		try {
			sink.dataSunk(data);
		} catch (Exception e) {
			sink.exceptionCaught(data, e);
			log.warn(Throwables.getStackTraceAsString(e));
		}
	}

	private VideoFilter getNextFilter() {
		VideoFilter filter = null;
		if (currentFilterIndex < filters.size()) {
			filter = filters.get(currentFilterIndex);
			currentFilterIndex++;
		}
		return filter;
	}

}
