package com.bralatro.mcc.api.scriptprocessor.parser;

/** Turns Wi-Fi off, so the tests after it run on mobile data. */
public class WifiOffTest extends BaseTest {
}
