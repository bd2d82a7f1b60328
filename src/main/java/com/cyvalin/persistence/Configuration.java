/*
 * Singleton holding the user settings, persisted as one record in an RMS store. Construction loads
 * that record if present, which also applies the soft-button order and the UI bundle. It then
 * reads the MIDlet version and, on first run, takes the languages from the application properties
 * and applies the UI localization. Most setters rewrite the whole record at once. The
 * last-language setters change memory only, so those values are saved by the next other setter.
 */
package com.cyvalin.persistence;

import com.sun.lwuit.plaf.UIManager;
import com.cyvalin.CyvaLin;
import com.cyvalin.model.Language;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class Configuration {
	
	public static final String STORAGE_ID = "conf_storage";

	/**
	 * Created at class initialisation, so CyvaLin.getInstance() and UIManager must be usable
	 * before Configuration is first touched.
	 */
	private static final Configuration instance = new Configuration();

	/**
	 * These initial values stand when no stored record exists.
	 */
	private boolean firstTime = true;		// first run
	private boolean notifyUpdates = true;	// notify about updates
	private boolean useLastLanguages = false;	// use the languages save in the app's rms
	
	private Language defaultSourceLanguage = Language.EN;	// default word source language
	private Language defaultTargetLanguage = Language.ES;	// default word target language
	
	private Language lastSourceLanguage = Language.EN;	// word source language from the previous state
	private Language lastTargetLanguage = Language.ES;	// word target language from the previous state

	private Language uiLanguage = Language.EN;				// UI localization;
	
	private boolean isReverseSoftButtons = false;		
	
	/**
	 * -1 means no record has been stored yet; saveConfiguration then adds one and keeps the
	 * returned id.
	 */
	private int recordId = -1;

	/**
	 * Replaced in the constructor by the MIDlet-Version application property.
	 */
	private String midletVersion = "1.0.0";

	private Configuration() {
		loadConfiguration();
		
		midletVersion = CyvaLin.getInstance().getAppProperty("MIDlet-Version");
		
		// True when nothing was loaded or the stored flag is still true. The language settings
		// then come from application properties, overriding any stored defaults.
		if (isFirstTime()) {	// default config;
			defaultSourceLanguage = Language.parse(CyvaLin.getInstance().getAppProperty("defaultSourceLanguage"));
			defaultTargetLanguage = Language.parse(CyvaLin.getInstance().getAppProperty("defaultTargetLanguage"));
			uiLanguage = Language.parse(CyvaLin.getInstance().getAppProperty("uiLanguage"));
			
			// apply UI localization
			UIManager.getInstance().setResourceBundle(
					CyvaLin.getInstance().getResources()
					.getL10N("localization", uiLanguage.getCode()));
		}
	}

	public static Configuration getInstance() {
		return instance;
	}
	
	/*
	 * Stored configuration data format:
	 * | B | B | B | S1 | S2 | S3 | S4 | S5 | B |
	 * 
	 * where:
	 * B: boolean
	 * S1..S5: String
	 */
	
	private void loadConfiguration() {
		try {
			// true creates the store if it is missing, so a first run finds it empty.
			RecordStore rs = RecordStore.openRecordStore(STORAGE_ID, true);

			// load configuration;
			RecordEnumeration e = rs.enumerateRecords(null, null, true);
			// Only the first record is read; with an empty store the fields keep their initial
			// values.
			if (e.hasNextElement()) {
				recordId = e.nextRecordId();
				DataInputStream in = new DataInputStream(
						new ByteArrayInputStream(rs.getRecord(recordId)));
				
				// The read order must match saveConfiguration and the layout above. A shorter
				// record throws at the missing read, leaving earlier fields set and skipping the
				// UIManager calls.
				firstTime = in.readBoolean();
				notifyUpdates = in.readBoolean();
				useLastLanguages = in.readBoolean();
				defaultSourceLanguage = Language.parse(in.readUTF());
				defaultTargetLanguage = Language.parse(in.readUTF());
				// These go through setters that do not save, so loading causes no write.
				setLastSourceLanguage(Language.parse(in.readUTF()));
				setLastTargetLanguage(Language.parse(in.readUTF()));
				
				uiLanguage = Language.parse(in.readUTF());
				isReverseSoftButtons = in.readBoolean();
				
				UIManager.getInstance().getLookAndFeel().setReverseSoftButtons(isReverseSoftButtons);
				UIManager.getInstance().setResourceBundle(
						CyvaLin.getInstance().getResources()
						.getL10N("localization", uiLanguage.getCode()));	// TODO do not override config;
				
				in.close();
			}

			rs.closeRecordStore();
		} catch (Exception ex) {
			// Any failure is printed and swallowed, and construction goes on with whatever fields
			// were set.
			ex.printStackTrace();
		}
	}
	
	/**
	 * Writes every field in layout order and overwrites the known record in place, so one record
	 * holds the whole configuration.
	 */
	private void saveConfiguration() {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dout = new DataOutputStream(out);
			
			dout.writeBoolean(firstTime);
			dout.writeBoolean(notifyUpdates);
			dout.writeBoolean(useLastLanguages);
			// Languages are stored by getCode() and restored with Language.parse on load.
			dout.writeUTF(defaultSourceLanguage.getCode());	// TODO write as 'short' to avoid allocations
			dout.writeUTF(defaultTargetLanguage.getCode());
			dout.writeUTF(getLastSourceLanguage().getCode());
			dout.writeUTF(getLastTargetLanguage().getCode());
			dout.writeUTF(uiLanguage.getCode());
			dout.writeBoolean(isReverseSoftButtons);
			dout.close();
			
			RecordStore rs = RecordStore.openRecordStore(STORAGE_ID, true);
			try {
				byte[] data = out.toByteArray();
				if (recordId != -1) {
					rs.setRecord(recordId, data, 0, data.length);
				} else {
					recordId = rs.addRecord(data, 0, data.length);
				}
			} finally {
				// The store is closed even when setRecord or addRecord throws.
				rs.closeRecordStore();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public final boolean isFirstTime() {
		return firstTime;
	}

	public void setFirstTime(boolean firstTime) {
		this.firstTime = firstTime;
		// Each persisting setter saves all fields, not just the one changed.
		saveConfiguration();
	}

	public boolean isNotifyUpdates() {
		return notifyUpdates;
	}
	
	public void setNotifyUpdates(boolean notifyUpdates) {
		this.notifyUpdates = notifyUpdates;
		saveConfiguration();
	}
	
	public boolean isUseLastLanguages() {
		return useLastLanguages;
	}
	
	public void setUseLastLanguages(boolean useLastLanguages) {
		this.useLastLanguages = useLastLanguages;
		saveConfiguration();
	}

	public Language getDefaultSourceLanguage() {
		return defaultSourceLanguage;
	}

	public void setDefaultSourceLanguage(Language defaultSourceLanguage) {
		this.defaultSourceLanguage = defaultSourceLanguage;
		saveConfiguration();
	}

	public Language getDefaultTargetLanguage() {
		return defaultTargetLanguage;
	}

	public void setDefaultTargetLanguage(Language defaultTargetLanguage) {
		this.defaultTargetLanguage = defaultTargetLanguage;
		saveConfiguration();
	}

	public Language getLastSourceLanguage() {
		return lastSourceLanguage;
	}

	public void setLastSourceLanguage(Language lastSourceLanguage) {
		// No save here; the value reaches storage with the next saving setter.
		this.lastSourceLanguage = lastSourceLanguage;
	}

	public Language getLastTargetLanguage() {
		return lastTargetLanguage;
	}

	public void setLastTargetLanguage(Language lastTargetLanguage) {
		this.lastTargetLanguage = lastTargetLanguage;
	}

	public Language getUiLanguage() {
		return uiLanguage;
	}

	public void setUiLanguage(Language uiLanguage) {
		this.uiLanguage = uiLanguage;
		
		// The new localization bundle is set on UIManager before the record is written.
		UIManager.getInstance().setResourceBundle(
				CyvaLin.getInstance().getResources()
				.getL10N("localization", uiLanguage.getCode()));

		saveConfiguration();
	}

	public boolean isReverseSoftButtons() {
		return isReverseSoftButtons;
	}

	public void setReverseSoftButtons(boolean isReverseSoftButtons) {
		this.isReverseSoftButtons = isReverseSoftButtons;
		// Unlike loadConfiguration, this does not update the look and feel, so within this class
		// the new order is applied on the next load.
		saveConfiguration();
	}

	public String getMidletVersion() {
		return midletVersion;
	}
	
}
