/*
 * Decodes raw notification bytes into the protocol types. parseFrame slices a fixed-offset header
 * into a Frame. parsePacket reads a command byte and, for types 0 to 2, walks the rest of the
 * payload as TLV fields.
 */
package com.ixdevia.blebiz.protocol;

import android.annotation.TargetApi;

import com.ixdevia.fitband.android.commons.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

@TargetApi(18)
public class PacketCodec {
	private static int counter = 0;
	/**
	 * Service, write and read characteristic UUIDs; DfuController defaults to the same three
	 * strings.
	 */
	public static final UUID SERVICE_UUID = UUID
			.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
	public static final UUID WRITE_UUID = UUID
			.fromString("0783b03e-8535-b5a0-7140-a304d2495cba");
	public static final UUID READ_UUID = UUID
			.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");
	public static int epochYear = 1970;

	/**
	 * Offsets are 0-1 header, 2 type, 3 status, 4 sequence, 5-6 length and 7-8 checksum. value
	 * must hold at least 7 bytes; with 7 or 8 bytes, copyOfRange zero-pads the checksum.
	 */
	public static Frame parseFrame(byte[] value) {
		Frame ret = new Frame();
		ret.raw = value;
		ret.header = Arrays.copyOfRange(value, 0, 2);
		ret.type = value[2];
		ret.status = value[3];
		ret.sequence = value[4];
		ret.length = Arrays.copyOfRange(value, 5, 7);
		ret.checksum = Arrays.copyOfRange(value, 7, 9);
		return ret;
	}

	public static Packet parsePacket(byte type, byte[] payload) {
		Packet ret = new Packet();
		ret.raw = payload;
		ret.command = payload[0];
		switch (type) {
		case 2:
			LogUtil.logWithCaller(LogUtil.getCallerInfo(),
					"手环处理出错");
			// logs the error, then parses the payload like types 0 and 1
		case 0:
		case 1:
			ret.fields = new ArrayList<Tlv>();
			if (payload != null) {
				// Example: payload {cmd, 01, 02, AA, BB, 05} yields a type-1 field with value AA
				// BB. It then yields a type-5 field with no length byte, whose length stays 0 and
				// whose value stays null.
				for (int i = 1; i < payload.length;) {
					Tlv field = new Tlv();
					ret.fields.add(field);
					field.type = payload[i++];
					if (i < payload.length) {
						field.length = payload[i++];
						// Masking reads the length as unsigned, so 0x80 means 128; a length that
						// runs past the end makes copyOfRange zero-pad the value.
						int valueLength = field.length & 0xFF;
						field.value = Arrays.copyOfRange(payload, i, i + valueLength);
						i += valueLength;
					}
				}
			}
			break;
		// Any other type leaves fields null.
		default:
			;
		}

		return ret;
	}

}
