/*
 * Common base for presenters that holds the context, model and binding given at construction;
 * subclasses reach them through the getters, of which only getContext is public.
 */
package com.melsatra.mynetvue4.base;

import android.content.Context;
import android.databinding.ViewDataBinding;

public abstract class BasePresenter<C extends Context, M extends BaseModel, B extends ViewDataBinding> {

    protected final C context;
    protected final M model;
    protected final B binding;

    public BasePresenter(C context, M model, B binding) {
        this.context = context;
        this.model = model;
        this.binding = binding;
    }

    public C getContext() {
        return context;
    }

    protected M getModel(){
        return model;
    }

    protected B getBinding(){
        return binding;
    }
}
