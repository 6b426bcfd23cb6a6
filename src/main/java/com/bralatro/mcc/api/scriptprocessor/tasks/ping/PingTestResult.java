/*
 * Holds one ping measurement for a URL: the ping time, jitter, DNS time and the list of individual
 * ping times, with plain getters and setters. setPingTimes copies the given list and drops its
 * highest 5% before storing it. toString reports only the URL, ping time and jitter.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.ping;

import com.bralatro.mcc.api.scriptprocessor.tasks.TestResult;

import java.util.ArrayList;

public class PingTestResult extends TestResult
{
    public String url;

    public long pingTime = 0;
    public long jitter = 0;
    /**
     * Starts at -1, while ping time and jitter start at 0.
     */
    public long dnsTime = -1;

    public ArrayList<Long> pingTimes;

    public long getDnsTime() {
        return dnsTime;
    }

    public long getJitter() {
        return jitter;
    }

    public long getPingTime() {
        return pingTime;
    }

    public String getUrl() {
        return url;
    }

    public void setDnsTime(long dnsTime) {
        this.dnsTime = dnsTime;
    }

    public void setJitter(long jitter) {
        this.jitter = jitter;
    }

    public void setPingTime(long pingTime) {
        this.pingTime = pingTime;
    }

    /**
     * Copies into a new list, so later changes to the caller's list are not seen here; a null
     * argument makes addAll throw.
     */
    public void setPingTimes(ArrayList<Long> pingTimes) {
        this.pingTimes = new ArrayList<>();
        this.pingTimes.addAll(pingTimes);

        // Integer division rounds down: 40 times give 2 removals, 39 give 1, and fewer than 20
        // give none.
        int numberToRemove = (this.pingTimes.size() * 5) / 100;
        //Remove 5% of the highest ping times.
        for(int idx = 0; idx < numberToRemove; idx++){
            long highestPingTime = Integer.MIN_VALUE;
            int i = -1;
            for(int j = 0;j < this.pingTimes.size();j++){
                Long value = this.pingTimes.get(j);
                // The comparison is strict, so when several entries share the highest value the
                // first of them is removed.
                if(value > highestPingTime){
                    highestPingTime = value;
                    i = j;
                }
            }
            this.pingTimes.remove(i);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString()
    {
        return "URL="+getUrl()+" pingTime="+getPingTime()+" pingJitter="+ getJitter();
    }
}
