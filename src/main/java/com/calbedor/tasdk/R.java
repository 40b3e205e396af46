package com.calbedor.tasdk;

public final class R {
}
