package com.bralatro.mcc.api.scriptprocessor.parser;

/** Turns Wi-Fi back on if a WifiOffTest turned it off. */
public class WifiRestoreTest extends BaseTest {
}
