/*
 * Listens for signal-strength changes and writes dBm, RSSNR, CQI and RSRQ into a shared
 * CellInfoCollector, emitting each non-null dBm on its integerSignal stream. On SDK 29 and above
 * it reads the platform's list of cell strengths. Older SDKs go through
 * PhoneStateUtils.invokeFirstIntGetter, called with candidate method names and a pair of bounds
 * for each metric.
 */
package app.core;

import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

public final class SignalStrengthListener extends PhoneStateListener {
   public final CellInfoCollector signalState;

   @Override
   public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
      super.onSignalStrengthsChanged(signalStrength);
      final int sdkInt = Build.VERSION.SDK_INT;
      CellInfoCollector state = this.signalState;
      if (sdkInt >= 29) {
         // Updates happen only when exactly one cell strength is reported. An empty or multi-entry
         // list leaves the collector untouched.
         if (signalStrength.getCellSignalStrengths().size() == 1) {
            Object firstStrength = signalStrength.getCellSignalStrengths().get(0);
            CellSignalStrength cellStrength = (CellSignalStrength)firstStrength;
            state.registeredDbm = ViewBindings.boxValue(cellStrength.getDbm());
            Number dbm = state.registeredDbm;
            // A null dBm is stored but not emitted, so subscribers only see real readings.
            if (dbm != null) {
               int dbmValue = dbm.intValue();
               state.integerSignal.onNext(dbmValue);
            }

            // Only LTE strengths update RSSNR here. This path never touches CQI or RSRQ.
            if (cellStrength instanceof CellSignalStrengthLte) {
               state.registeredRssnr = ViewBindings.boxValue(((CellSignalStrengthLte)cellStrength).getRssnr());
               return;
            }
         }
      } else {
         // Candidate names are tried as given, with bounds -140 and -45 for dBm.
         state.registeredDbm = ViewBindings.boxValue(PhoneStateUtils.invokeFirstIntGetter(signalStrength, new String[]{"getGsmDbm", "getGsmSignalDbm", "getDbm"}, -140, -45));
         Number dbm = state.registeredDbm;
         if (dbm != null) {
            int dbmValue = dbm.intValue();
            state.integerSignal.onNext(dbmValue);
         }

         state.registeredRssnr = ViewBindings.boxValue(PhoneStateUtils.invokeFirstIntGetter(signalStrength, new String[]{"getLteRssnr", "getLteSnr"}, -190, 290));
         // When cqiValid or rsrqValid is set, the stored value is kept and not overwritten here.
         if (!state.cqiValid) {
            state.registeredCqi = ViewBindings.boxValue(PhoneStateUtils.invokeFirstIntGetter(signalStrength, new String[]{"getLteCqi"}, 0, 15));
         }

         if (!state.rsrqValid) {
            state.registeredRsrq = ViewBindings.boxValue(PhoneStateUtils.invokeFirstIntGetter(signalStrength, new String[]{"getLteRsrq"}, -20, -3));
         }
      }

   }

   public SignalStrengthListener(CellInfoCollector signalState) {
      this.signalState = signalState;
   }
}
