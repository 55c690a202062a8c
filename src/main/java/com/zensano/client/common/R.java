package com.zensano.client.common;

public final class R {
}
