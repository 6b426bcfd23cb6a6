package com.bralatro.mcc.avroevent

import java.io.ByteArrayOutputStream
import org.apache.avro.io.DecoderFactory
import org.apache.avro.io.EncoderFactory
import org.apache.avro.specific.SpecificDatumReader
import org.apache.avro.specific.SpecificDatumWriter
import org.junit.Assert.assertEquals
import org.junit.Test

/** An event written the way EventQueue writes it reads back with its nested records and enums. */
class AvroEventTest {
    @Test
    fun speedtestEventRoundTrip() {
        val event = AvroEvent()
        event.uid = "u1"
        event.utcTimestamp = 1700000000000L
        event.eventType = EventTypeEnum.SPEEDTEST
        event.eventSpeedtest = EventSpeedtestRecord().apply {
            pingTime = 23
            downloadErrorCode = EventSpeedtestErrorCodeEnum.NO_ERROR
            downloadPoints = listOf(EventSpeedtestPointRecord().apply { elapsed = 500; rate = 1200 })
        }
        val bytes = ByteArrayOutputStream()
        val encoder = EncoderFactory().directBinaryEncoder(bytes, null)
        SpecificDatumWriter<AvroEvent>(AvroEvent.getClassSchema()).write(event, encoder)
        encoder.flush()

        val read = SpecificDatumReader<AvroEvent>(AvroEvent.getClassSchema())
            .read(null, DecoderFactory.get().binaryDecoder(bytes.toByteArray(), null))

        assertEquals("u1", read.uid.toString())
        assertEquals(EventTypeEnum.SPEEDTEST, read.eventType)
        assertEquals(23, read.eventSpeedtest!!.pingTime)
        assertEquals(EventSpeedtestErrorCodeEnum.NO_ERROR, read.eventSpeedtest!!.downloadErrorCode)
        assertEquals(1200, read.eventSpeedtest!!.downloadPoints!![0].rate)
    }
}
