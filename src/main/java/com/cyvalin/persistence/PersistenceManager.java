/*
 * Static helpers that store each Dictionary as one record in the RMS store, keeping the record id
 * on the Dictionary as its storage id so later updates and removals address the same record. Every
 * method opens the store, creating it if absent, does one operation and closes it. Failures are
 * printed and end as null, -1 or no effect.
 */
package com.cyvalin.persistence;

import com.cyvalin.model.Dictionary;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class PersistenceManager {

	private static final String RS_ID = "rs-dic";

	public static Dictionary[] loadDictionaries() {
		try {
			RecordStore rs = RecordStore.openRecordStore(RS_ID, true);

			RecordEnumeration e = rs.enumerateRecords(null, null, true);
			// The array is sized from the record count before enumerating, and i tracks the filled
			// slots.
			Dictionary[] dics = new Dictionary[rs.getNumRecords()];
			int i = 0;
			while (e.hasNextElement()) {
				Dictionary d = new Dictionary();
				int recordId = e.nextRecordId();

				d.deserialize(rs.getRecord(recordId));
				d.setStorageId(recordId);

				dics[i++] = d;
			}

			rs.closeRecordStore();
			return dics;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Only reached after an exception.
		return null;
	}

	public static int getDictionariesCount() {
		try {
			RecordStore rs = RecordStore.openRecordStore(RS_ID, true);
			int count = rs.getNumRecords();
			rs.closeRecordStore();
			return count;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return -1;
	}

	public static void saveDictionary(Dictionary dic) {
		try {
			RecordStore rs = RecordStore.openRecordStore(RS_ID, true);
			try {
				byte[] data = dic.serialize();
				// addRecord returns a new id each time, so saving the same dictionary twice
				// creates two records; updateDictionary rewrites an existing one.
				dic.setStorageId(rs.addRecord(data, 0, data.length));
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void removeDictionary(int storageId) {
		try {
			RecordStore rs = RecordStore.openRecordStore(RS_ID, true);
			try {
				rs.deleteRecord(storageId);
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void updateDictionary(Dictionary dic) {
		try {
			RecordStore rs = RecordStore.openRecordStore(RS_ID, true);
			try {
				byte[] data = dic.serialize();
				// Needs the storage id set by saveDictionary or loadDictionaries.
				rs.setRecord(dic.getStorageId(), data, 0, data.length);
			} finally {
				rs.closeRecordStore();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static String _toString() {
		StringBuffer buf = new StringBuffer();
		Dictionary[] d = loadDictionaries();
		// For two dictionaries A and B this builds "[1: A\n[2: B]", and for none it builds an
		// empty string.
		for (int i = 0; i < d.length; i++) {
			buf.append("[").append(i + 1).append(": ").append(d[i].toString());
			if (i < d.length - 1) {
				buf.append("\n");
			} else {
				buf.append("]");
			}
		}
		return buf.toString();
	}

}
