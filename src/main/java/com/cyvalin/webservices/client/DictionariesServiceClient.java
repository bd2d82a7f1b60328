/*
 * Calls a SOAP web service over HTTP and turns its replies into model objects. Each method builds
 * a request object with named properties, wraps it in a SOAP 1.0 serialization envelope, posts it
 * to the fixed endpoint and reads the result from the property named return. Any failure is
 * caught, printed and reported to the caller as null instead of being thrown.
 */
package com.cyvalin.webservices.client;

import com.cyvalin.model.Dictionary;
import com.cyvalin.model.Language;
import com.cyvalin.model.Word;

import java.util.Date;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransport;

public class DictionariesServiceClient {
	private String endPoint = "http://lexicon-service.example/ws/server.php";
	
	private static final String REQ_PARAM_CLIENT_ID = "clientId";
	private static final String REQ_PARAM_SRC_LANG = "sourceLanguage";
	private static final String REQ_PARAM_TRG_LANG = "targetLanguage";
	private static final String REQ_PARAM_SORT_BY = "sortBy";
	private static final String REQ_NAMESPACE = "urn:FreeMobilSOAPData.getDictionaries";
	private static final String REQ_METHOD = "FreeMobilSOAPData.getDictionaries";
	
	private static final String REQ_PARAM_UI_LANGUAGE = "uiLanguage";
	private static final String REQ_PARAM_VERSION = "version";
	private static final String REQ_METHOD_UPDATE_INFO = "FreeMobilSOAPData.getUpdatesInfo";
	
	public Dictionary[] getDictionaries(String clientId, String sourceLanguage, String targetLanguage, String sortBy) {
		SoapObject req = new SoapObject(REQ_NAMESPACE, REQ_METHOD);
		req.addProperty(REQ_PARAM_CLIENT_ID, clientId);
		req.addProperty(REQ_PARAM_SRC_LANG, sourceLanguage);
		req.addProperty(REQ_PARAM_TRG_LANG, targetLanguage);
		req.addProperty(REQ_PARAM_SORT_BY, sortBy);
		SoapEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		env.bodyOut = req;
		// Stays null until the reply is parsed. The catch resets it, so a reply that fails partway
		// never yields a partly filled array.
		Dictionary[] dictionaries = null;
		HttpTransport http = new HttpTransport(endPoint);
		try {
			// Blocks until the reply arrives. Network or SOAP faults throw here and end in the
			// catch below.
			http.call(null, env);
			SoapObject response = (SoapObject)((SoapObject)env.bodyIn).getProperty("return");
			dictionaries = new Dictionary[response.getPropertyCount()];
			for (int i = 0; i < response.getPropertyCount(); i++) {
				SoapObject dictionarySoap = (SoapObject)response.getProperty(i);
				dictionaries[i] = new Dictionary();
				// Each field is read by concatenating the property onto an empty string, so a
				// missing property becomes the text "null". The numeric parse then throws and the
				// whole result is discarded.
				dictionaries[i].setId(Integer.parseInt("" + dictionarySoap.getProperty("id")));
				dictionaries[i].getInfo().setAuthor("" + dictionarySoap.getProperty("author"));
				dictionaries[i].getInfo().setComplexity(Integer.parseInt("" + dictionarySoap.getProperty("complexity")));
				
				SoapObject categoriesSoap = (SoapObject)dictionarySoap.getProperty("categories");
				String[] categories = new String[categoriesSoap.getPropertyCount()];
				for (int j = 0; j < categoriesSoap.getPropertyCount(); j++) {
					categories[j] = "" + categoriesSoap.getProperty(j);
				}
				dictionaries[i].getInfo().setCategories(categories);

				// creationDate is parsed as milliseconds and handed to Date; for example "0" gives
				// the start of the epoch.
				dictionaries[i].getInfo().setCreationDate(new Date(Long.parseLong("" + dictionarySoap.getProperty("creationDate"))));
				dictionaries[i].getInfo().setRate(Integer.parseInt("" + dictionarySoap.getProperty("rating")));
				dictionaries[i].getInfo().setName("" + dictionarySoap.getProperty("name"));
				dictionaries[i].getInfo().setSourceLanguage(Language.parse("" + dictionarySoap.getProperty("sourceLanguage")));
				dictionaries[i].getInfo().setTargetLanguage(Language.parse("" + dictionarySoap.getProperty("targetLanguage")));
				
				SoapObject wordsSoap = (SoapObject)dictionarySoap.getProperty("words");
				Word[] words = new Word[wordsSoap.getPropertyCount()];
				for (int j = 0; j < wordsSoap.getPropertyCount(); j++) {
					SoapObject wordSoap = (SoapObject)wordsSoap.getProperty(j);
					String word = "" + wordSoap.getProperty("word");
					String translation = "" + wordSoap.getProperty("translation");
					String transcription = "";
					
					// Transcription is optional: it is used only when it is a primitive value, and
					// otherwise stays empty.
					if (wordSoap.getProperty("transcription") instanceof SoapPrimitive) {
						transcription = "" + wordSoap.getProperty("transcription");
					}
					words[j] = new Word(word, translation, transcription);
				}
				dictionaries[i].setWords(words);
			}	
		} catch (Exception ex) {
			ex.printStackTrace();
			dictionaries = null;
		}
		return dictionaries;
	}
	
	/**
	 * Returns the reply text for the given version and UI language. It returns null when the
	 * return property is not a primitive value or when the call fails.
	 */
	public String getUpdateInfo(String version, String uiLanguage) {
		SoapObject req = new SoapObject(REQ_NAMESPACE, REQ_METHOD_UPDATE_INFO);
		req.addProperty(REQ_PARAM_VERSION, version);
		req.addProperty(REQ_PARAM_UI_LANGUAGE, uiLanguage);
		SoapEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER10);
		env.bodyOut = req;
		HttpTransport http = new HttpTransport(endPoint);
		try {
			http.call(null, env);
			Object response = ((SoapObject)env.bodyIn).getProperty("return");
			if (!(response instanceof SoapPrimitive)) {
				return null;
			} else {
				return response.toString();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
