/*
 * Reads a weather-service XML response into a CityWeatherForecast through SAX callbacks.
 * startElement clears the text buffer, remembers the element name, reads attribute-only elements,
 * and opens context: a cc target for current conditions, a day or hday forecast entry, part, wind
 * and bar sub-blocks, hourly pressure and temperature arrays, and archive ranges. endElement
 * routes the collected text by element name to whichever target is open, then closes the context
 * named by the end tag. The forecast store and the app settings and preferences are the shared
 * state both callbacks write to, including ad, purchase and provider options sent by the server. A
 * failure inside one element is logged and parsing goes on with the next callback.
 */
package unnamed;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The handler's state lives in public fields. startDocument resets only gmtSet, so hourlyCleared,
 * providerNamesId, archive and the hourly arrays carry over if one instance parses more than one
 * document.
 */
public final class WeatherXmlParser extends BaseXmlHandler {
   /**
    * Created by an Archives element whose from and to both parse. The six ArchiveBase64 series
    * load into it under indexes 0 to 5, and endDocument refreshes it.
    */
   public ArchiveView archive = null;
   /**
    * Holds 24 hourly slots filled from p0 to p23 inside a pa block, with -1000 marking an hour
    * that has no value. initPressure allocates it and gives the same array to
    * store.pressureHistory.
    */
   public int[] hourlyPressure = null;
   /**
    * Same layout as hourlyPressure, filled from t0 to t23 inside a ta block, but nothing here
    * hands it to the store.
    */
   public int[] hourlyTemps = null;
   /**
    * Block flags are set when the matching start tag opens and cleared when its end tag arrives.
    * They are plain booleans, so a nested block of the same kind clears the flag at its own end.
    */
   public boolean inPressureBlock = false;
   public boolean inTempBlock = false;
   public boolean inWindBlock = false;
   public boolean inBarBlock = false;
   /**
    * True between dayf tags. While it is set, lsup feeds baseDayMillis and a cc tag opens no
    * current-conditions target.
    */
   public boolean inDayForecastBlock = false;
   /**
    * inDayPart and inNightPart come from the p attribute of a part element (d or n), and both are
    * cleared when any part closes.
    */
   public boolean inDayPart = false;
   public boolean inNightPart = false;
   /**
    * Base timestamp read from lsup inside dayf. A day element without a usable dt counts its d
    * offset from this value's day number.
    */
   public long baseDayMillis = 0L;
   /**
    * Update time read from lsup inside an open cc. When the cc closes it is stamped onto the
    * current day, but only if it is non-zero.
    */
   public long updateMillis = 0L;
   public CityWeatherForecast store;
   public String stationId;
   /**
    * Name of the latest started element, nulled at every end tag. Text is therefore routed only
    * when an element ends with no child element closing in between.
    */
   public String elementName;
   /**
    * The open hday entry. It receives text only when neither currentDay nor dayForecast is open.
    */
   public WeatherDay hourlyForecast = null;
   public WeatherDay dayForecast = null;
   /**
    * Echo of the parsed markup, appended to only while logXml is true.
    */
   public final StringBuilder xmlBuffer = new StringBuilder();
   public final Boolean logXml;
   /**
    * Set once the first hday has cleared the store's hour list, so later hday entries in the same
    * instance append rather than wipe the list again.
    */
   public Boolean hourlyCleared = false;
   /**
    * Current-conditions target from store.createCurrentHour(), open while a cc outside dayf is
    * open. endElement tries it before the day and hour targets.
    */
   public WeatherDay currentDay = null;
   /**
    * Becomes true once a minute offset from G_GMTMin or GMTMin has been applied; after that, GMT
    * in hours is ignored. startDocument resets it for each document.
    */
   public Boolean gmtSet = false;
   /**
    * Set by LN_isGoes and tested when LN_isRadar is read.
    */
   public boolean goesSeen;
   /**
    * Station built from the StationID2 attributes. It is attached to the store when StationID2
    * ends with text, and cleared after that.
    */
   public LocationCache station;
   /**
    * archiveFrom, archiveTo and archiveCount hold the range and count from the current
    * ArchiveBase64 start tag. They are passed to loadValues at its end tag and reset afterwards.
    */
   public Date archiveFrom;
   public Date archiveTo;
   public int archiveCount;
   /**
    * AirQuality entry waiting for its archive text. Every start tag clears it, so it is filled
    * only if the AirQuality text arrives before any child element starts.
    */
   public TextLabel airQualityPending;
   /**
    * Id from the latest ProviderNames start tag. Integer.MIN_VALUE means no id was given or it did
    * not parse; in that case ProviderNames text is not saved as a setting.
    */
   public int providerNamesId;

   /**
    * The forecast's app goes to the base handler, and the forecast itself becomes the store every
    * callback writes into.
    */
   public WeatherXmlParser(CityWeatherForecast forecast) {
      super(forecast.app);
      this.goesSeen = false;
      this.station = null;
      this.archiveFrom = null;
      this.archiveTo = null;
      this.archiveCount = 0;
      this.airQualityPending = null;
      // Integer.MIN_VALUE is the "not seen" value that endElement and the ProviderParam and
      // AdsParam checks test for.
      this.providerNamesId = Integer.MIN_VALUE;
      this.stationId = null;
      this.elementName = null;
      this.store = forecast;
      this.logXml = false;
   }

   @Override
   public final void characters(char[] ch, int start, int length) throws SAXException {
      // super.characters is the only place in this class that can grow the inherited text buffer
      // that startElement clears and endElement reads.
      super.characters(ch, start, length);
      if (this.logXml) {
         // Raw character data is echoed into xmlBuffer in the same order the parser delivers it.
         this.xmlBuffer.append(ch, start, length);
      }

   }

   @Override
   public final void endDocument() throws SAXException {
      // The load time is stamped once per finished document, whether or not any element carried
      // data.
      this.store.loadedAt = System.currentTimeMillis();
      if (this.archive != null) this.archive.refresh(null); // the forecast days into the archive's tables
      super.endDocument();
   }

   @Override
   public final void endElement(String namespaceURI, String localName, String qName) {
      StringBuilder xml = this.xmlBuffer;
      StringBuilder textBuffer = this.text;

      try {
         // Text is routed only when the element had some. An empty element still runs the
         // context-closing steps further down, but text-side work such as linking the StationID2
         // station is then skipped.
         if (textBuffer.length() > 0) {
            if (this.elementName != null) {
               // AirQuality is tested first because only an entry flagged at its start tag takes
               // this text. The text becomes the entry's archive values and the pending slot is
               // released.
               if (this.elementName.compareTo("AirQuality") == 0 && this.airQualityPending != null) {
                  this.airQualityPending.values = BaseXmlHandler.parseArchive(textBuffer.toString());
                  this.airQualityPending = null;
               } else if (this.elementName.compareTo("hiArchiveBase64") == 0) {
                  if (this.archive != null && this.archive.loadValues(0, textBuffer.toString(), this.archiveFrom, this.archiveTo, this.archiveCount)) {
                     this.store.setExtraLocationData(this.archive);
                  }

                  // The range is cleared after every series, loaded or not, so one series' from,
                  // to and count cannot carry into the next.
                  this.archiveTo = null;
                  this.archiveFrom = null;
                  this.archiveCount = 0;
               } else if (this.elementName.compareTo("lowArchiveBase64") == 0) {
                  if (this.archive != null && this.archive.loadValues(1, textBuffer.toString(), this.archiveFrom, this.archiveTo, this.archiveCount)) {
                     this.store.setExtraLocationData(this.archive);
                  }

                  this.archiveTo = null;
                  this.archiveFrom = null;
                  this.archiveCount = 0;
               } else if (this.elementName.compareTo("iconArchiveBase64") == 0) {
                  if (this.archive != null && this.archive.loadValues(2, textBuffer.toString(), this.archiveFrom, this.archiveTo, this.archiveCount)) {
                     this.store.setExtraLocationData(this.archive);
                  }

                  this.archiveTo = null;
                  this.archiveFrom = null;
                  this.archiveCount = 0;
               } else if (this.elementName.compareTo("precipArchiveBase64") == 0) {
                  if (this.archive != null && this.archive.loadValues(3, textBuffer.toString(), this.archiveFrom, this.archiveTo, this.archiveCount)) {
                     this.store.setExtraLocationData(this.archive);
                  }

                  this.archiveTo = null;
                  this.archiveFrom = null;
                  this.archiveCount = 0;
               } else if (this.elementName.compareTo("precipPArchiveBase64") == 0) {
                  if (this.archive != null && this.archive.loadValues(4, textBuffer.toString(), this.archiveFrom, this.archiveTo, this.archiveCount)) {
                     this.store.setExtraLocationData(this.archive);
                  }

                  this.archiveTo = null;
                  this.archiveFrom = null;
                  this.archiveCount = 0;
               } else if (this.elementName.compareTo("seaArchiveBase64") == 0) {
                  if (this.archive != null && this.archive.loadValues(5, textBuffer.toString(), this.archiveFrom, this.archiveTo, this.archiveCount)) {
                     this.store.setExtraLocationData(this.archive);
                  }

                  this.archiveTo = null;
                  this.archiveFrom = null;
                  this.archiveCount = 0;
               } else {
                  CityWeatherForecast store;
                  // The city name is paired with the id saved from the StationX start tag.
                  if (this.elementName.compareTo("StationX") == 0) {
                     String name = textBuffer.toString();
                     store = this.store;
                     store.addCityName(this.stationId, name);
                  } else if (this.elementName.compareTo("errorInFC1") == 0) {
                     String value = textBuffer.toString();
                     value.startsWith("No forecast for");
                  } else if (this.elementName.compareTo("G_GMTMin") == 0) {
                     // G_GMTMin is an explicit offset in minutes, accepted anywhere and not only
                     // inside cc. Setting gmtSet makes any later GMT hours value be ignored.
                     this.store.utcOffsetMinutes = BaseXmlHandler.parseInt(0, textBuffer.toString());
                     this.gmtSet = true;
                  } else if (this.elementName.compareTo("MarketAllow") == 0) {
                     String flag = textBuffer.toString();
                     this.store.getApp();
                     // Exactly "1" enables and any other text disables. The preference is written
                     // only when the cached value differs, which avoids a write on every response.
                     int allow = flag.compareTo("1") == 0 ? 1 : 0;
                     PreferencesStorage prefs = PreferencesStorage.getInstance(null);
                     if (prefs.marketPlaceCache != allow) {
                        prefs.marketPlaceCache = allow;
                        prefs.putInt("MarketPlaceAllowAlways", allow);
                     }
                  } else if (this.elementName.compareTo("DiscountAllow") == 0) {
                     String flag = textBuffer.toString();
                     // As with MarketAllow, only the exact text "1" counts as true.
                     this.store.getApp().setPreference(null, "DiscountAllow", flag.compareTo("1") == 0);
                  } else if (this.elementName.compareTo("DiscountWeather") == 0) {
                     String flag = textBuffer.toString();
                     this.store.getApp().checkDiscountWeather(flag.compareTo("1") == 0);
                  } else if (this.elementName.compareTo("PurchaseDialogOnStart") == 0) {
                     MapWidgetSettings settings = this.store.getApp();
                     String raw = textBuffer.toString();
                     // The current mode is passed as parseInt's fallback, so unparsable text
                     // writes back the present value rather than a default.
                     int currentMode = this.store.getApp().getPurchaseDialogStartMode();
                     settings.setIntOption(null, BaseXmlHandler.parseInt(currentMode, raw), "PurchaseDialogOnStartEnable");
                  } else if (this.elementName.compareTo("ProviderID") == 0) {
                     // ProviderID and the three availability fields below use Integer.MIN_VALUE as
                     // the result for text that does not parse.
                     this.store.setProviderId(BaseXmlHandler.parseInt(Integer.MIN_VALUE, textBuffer.toString()));
                  } else if (this.elementName.compareTo("YrAvailable") == 0) {
                     this.store.yrAvailable = BaseXmlHandler.parseInt(Integer.MIN_VALUE, textBuffer.toString());
                  } else if (this.elementName.compareTo("OwmAvailable") == 0) {
                     this.store.owmAvailable = BaseXmlHandler.parseInt(Integer.MIN_VALUE, textBuffer.toString());
                  } else if (this.elementName.compareTo("NoaaAvailable") == 0) {
                     this.store.noaaAvailable = BaseXmlHandler.parseInt(Integer.MIN_VALUE, textBuffer.toString());
                  } else if (this.elementName.compareTo("ProviderNames") != 0 || this.providerNamesId == Integer.MIN_VALUE) {
                     if (this.elementName.compareTo("ProviderName") == 0) {
                        // The ProviderName text replaces any sourceName set earlier from the
                        // weather element's provider attribute.
                        this.store.sourceName = textBuffer.toString();
                     } else if (this.elementName.compareTo("AdsMob") == 0) {
                        MapWidgetSettings settings = this.store.getApp();
                        String raw = textBuffer.toString();
                        boolean currentState = this.store.getApp().isAdsMobEnabled();
                        int currentFlag = currentState ? 1 : 0;
                        // The current state is the fallback, so unparsable text keeps the setting
                        // as it is. Any parsed value other than 1, such as 2, turns it off.
                        int parsed = BaseXmlHandler.parseInt(currentFlag, raw);
                        boolean enabled = parsed == 1;
                        settings.setPreference(null, "AdsMob", enabled);
                     } else if (this.elementName.compareTo("AdsOnDetails") == 0) {
                        MapWidgetSettings settings = this.store.getApp();
                        String raw = textBuffer.toString();
                        this.store.getApp();
                        // The fallback here is 0, so unparsable text sets the option to 0 instead
                        // of keeping it.
                        int parsed = BaseXmlHandler.parseInt(0, raw);
                        settings.setIntOption(null, parsed, "AdsOnDetailsEnable");
                     } else if (this.elementName.compareTo("PurchaseAllow") == 0) {
                        MapWidgetSettings settings = this.store.getApp();
                        String raw = textBuffer.toString();
                        PreferencesStorage prefs = this.store.getApp().options;
                        // The fallback is 1 when PurchaseSubsctiptionAllow is stored as false;
                        // otherwise it is the stored PurchaseAllow value, read as true when
                        // absent.
                        int currentFlag;
                        if (!prefs.getBoolean("PurchaseSubsctiptionAllow", true)) {
                           currentFlag = 1;
                        } else {
                           currentFlag = prefs.getBoolean("PurchaseAllow", true) ? 1 : 0;
                        }

                        int parsed = BaseXmlHandler.parseInt(currentFlag, raw);
                        boolean enabled = parsed == 1;
                        settings.setPreference(null, "PurchaseAllow", enabled);
                     } else if (this.elementName.compareTo("SubscriptionMonth") == 0) {
                        MapWidgetSettings settings = this.store.getApp();
                        String raw = textBuffer.toString();
                        // The current subscription month is the fallback for text that does not
                        // parse.
                        int currentMonth = this.store.getApp().getSubscriptionMonth();
                        settings.setIntOption(null, BaseXmlHandler.parseInt(currentMonth, raw), "SubscriptionMonth");
                     } else if (this.elementName.compareTo("AllowTrialExpired") != 0) {
                        if (this.elementName.compareTo("PurchaseCancelAllow") == 0) {
                           String flag = textBuffer.toString();
                           this.store.getApp().setPreference(null, "PurchaseCancelAllow", flag.compareTo("1") == 0);
                        } else if (this.elementName.compareTo("LN_isRadar") == 0) {
                           BaseXmlHandler.parseInt(1, textBuffer.toString());
                           if (!this.goesSeen) {
                              BaseXmlHandler.parseInt(1, textBuffer.toString());
                           }
                        } else if (this.elementName.compareTo("LN_isGoes") == 0) {
                           this.goesSeen = true;
                           BaseXmlHandler.parseInt(1, textBuffer.toString());
                        } else if (this.elementName.compareTo("LN_isAlert") == 0) {
                           BaseXmlHandler.parseInt(1, textBuffer.toString());
                        } else if (this.elementName.compareTo("LN_f") == 0) {
                           // The LN_ elements give the store the city, country and state names in
                           // short, display and long forms, plus the picked coordinates and the
                           // two codes further down.
                           String shortCity = textBuffer.toString();
                           this.store.setCityNameShort(shortCity);
                        } else if (this.elementName.compareTo("LN_gn") == 0) {
                           String displayCity = textBuffer.toString();
                           this.store.setCityNameDisplay(displayCity);
                        } else if (this.elementName.compareTo("LN_w") == 0) {
                           String fullCity = textBuffer.toString();
                           this.store.setCityNameLong(fullCity);
                        } else if (this.elementName.compareTo("LN_cf") == 0) {
                           String countryShort = textBuffer.toString();
                           this.store.setCountryShort(countryShort);
                        } else if (this.elementName.compareTo("LN_cw") == 0) {
                           String countryLong = textBuffer.toString();
                           this.store.setCountryLong(countryLong);
                        } else if (this.elementName.compareTo("LN_gc") == 0) {
                           String countryName = textBuffer.toString();
                           this.store.setCountryDisplay(countryName);
                        } else if (this.elementName.compareTo("LN_sf") == 0) {
                           String stateShort = textBuffer.toString();
                           this.store.setStateShort(stateShort);
                        } else if (this.elementName.compareTo("LN_gs") == 0) {
                           String value = textBuffer.toString();
                           this.store.setStateDisplay(value);
                        } else if (this.elementName.compareTo("LN_glat") == 0) {
                           String value = textBuffer.toString();
                           // -1000 is the fallback for a coordinate that does not parse.
                           Float floatValue = BaseXmlHandler.parseFloat(value, -1000.0F);
                           store = this.store;
                           store.setPickedLatitude(floatValue);
                        } else if (this.elementName.compareTo("LN_glon") == 0) {
                           String value = textBuffer.toString();
                           Float floatValue = BaseXmlHandler.parseFloat(value, -1000.0F);
                           store = this.store;
                           store.setPickedLongitude(floatValue);
                        } else if (this.elementName.compareTo("LN_sw") == 0) {
                           String stateLong = textBuffer.toString();
                           this.store.setStateLong(stateLong);
                        } else if (this.elementName.compareTo("lsup") == 0) {
                           // One tag serves two clocks. Inside dayf it sets the base day for
                           // offset-dated day entries; inside an open cc it sets the update time
                           // stamped when the cc closes. Anywhere else it is ignored.
                           String value = textBuffer.toString();
                           long millis;
                           if (this.inDayForecastBlock) {
                              millis = BaseXmlHandler.parseMillis(value);
                              this.baseDayMillis = millis;
                           } else if (this.currentDay != null) {
                              millis = BaseXmlHandler.parseMillis(value);
                              this.updateMillis = millis;
                           }
                        } else if (this.elementName.compareTo("LN_fc") == 0) {
                           String value = textBuffer.toString();
                           this.store.setForecastCode(value);
                        } else if (this.elementName.compareTo("LN_wc") == 0) {
                           String value = textBuffer.toString();
                           this.store.setCityCode(value);
                        } else if (this.elementName.compareTo("StationID2") == 0) {
                           // Attaches the station built at the start tag to the store and points
                           // the station back at the store. A null store leaves them unlinked, and
                           // the field is cleared either way.
                           LocationCache station2 = this.station;
                           CityWeatherForecast storeLocal = this.store;
                           if (storeLocal != null) {
                              storeLocal.locationCache = station2;
                              if (station2 != null) {
                                 station2.target = storeLocal;
                              }
                           }

                           this.station = null;
                        } else if (this.currentDay != null) {
                           String value = textBuffer.toString();
                           WeatherDay day;
                           if (this.elementName.compareTo("icon") == 0) {
                              day = this.currentDay;
                              // Numeric fields use -1000 as the value stored for unparsable text,
                              // the same marker the hourly arrays start with.
                              day.iconCode = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("iconForeca") == 0) {
                              this.currentDay.iconCodeDay = value;
                           } else if (!this.inWindBlock && this.elementName.compareTo("t") == 0) {
                              day = this.currentDay;
                              // a new text drops the cached formatted form
                              if (day.description != value) {
                                 day.localizedDescription = null;
                                 day.description = value;
                              }
                           } else if (this.elementName.compareTo("tmp") == 0) {
                              day = this.currentDay;
                              day.setHighTempC(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("tmpF") == 0) {
                              day = this.currentDay;
                              day.setHighTempF(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("dewp") == 0) {
                              day = this.currentDay;
                              day.dewPointC = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("dewpF") == 0) {
                              day = this.currentDay;
                              day.dewPointF = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("hmid") == 0) {
                              day = this.currentDay;
                              day.humidity = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.inBarBlock && this.elementName.compareTo("r") == 0) {
                              day = this.currentDay;
                              day.pressure = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.inBarBlock && this.elementName.compareTo("rs") == 0) {
                              day = this.currentDay;
                              day.pressureTendency = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.inWindBlock && this.elementName.compareTo("s") == 0) {
                              day = this.currentDay;
                              day.windSpeed = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.inWindBlock && this.elementName.compareTo("d") == 0) {
                              day = this.currentDay;
                              day.windDegrees = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.inWindBlock && this.elementName.compareTo("t") == 0) {
                              day = this.currentDay;
                              // textBuffer.toString() builds a new String on each call, so this
                              // reference test holds for each text read. The cached wind
                              // description is then dropped, and the new code is stored.
                              if (day.windCode != value) {
                                 day.windDescription = null;
                                 day.windCode = value;
                              }
                           } else if (this.elementName.compareTo("Station") == 0) {
                              day = this.currentDay;
                              day.setStation(value);
                           } else if (this.elementName.compareTo("StationFullName") == 0) {
                              day = this.currentDay;
                              day.setStationFullName(value);
                           } else if (this.elementName.compareTo("metar") == 0) {
                              day = this.currentDay;
                              day.setMetar(value);
                           } else if (this.elementName.compareTo("vis") == 0) {
                              BaseXmlHandler.parseFloat(value, -1000.0F);
                           } else if (this.elementName.compareTo("HEATINDEX") == 0) {
                              day = this.currentDay;
                              day.heatIndexC = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("HEATINDEXF") == 0) {
                              day = this.currentDay;
                              day.heatIndexF = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("WINDCHILL") == 0) {
                              day = this.currentDay;
                              day.windChillC = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("WINDCHILLF") == 0) {
                              day = this.currentDay;
                              day.windChillF = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("flik") == 0) {
                              day = this.currentDay;
                              day.feelsLikeC = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("flikF") == 0) {
                              day = this.currentDay;
                              day.feelsLikeF = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("IsDay") == 0) {
                              if (value.compareTo("day") == 0) {
                                 day = this.currentDay;
                                 day.isDay = true;
                              } else if (value.compareTo("night") == 0) {
                                 day = this.currentDay;
                                 day.isDay = false;
                              }
                           } else if (this.elementName.compareTo("GeoKp") == 0) {
                              day = this.currentDay;
                              day.kpIndex = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("GMT") == 0) {
                              // A GMT value in hours is used only until a minute offset has been
                              // set. With a dot or comma it is read as a float and scaled: "5.5"
                              // gives 330 and "-3.5" gives -210, since the cast truncates toward
                              // zero. A whole number is multiplied, so "-3" gives -180. GMT does
                              // not set gmtSet, so a later GMTMin still replaces it.
                              if (!this.gmtSet) {
                                 int dot = value.indexOf(".");
                                 if (dot < 0) {
                                    dot = value.indexOf(",");
                                 }

                                 if (dot < 0) {
                                    this.store.utcOffsetMinutes = BaseXmlHandler.parseInt(0, value) * 60;
                                 } else {
                                    float offset = BaseXmlHandler.parseFloat(value, 0.0F);
                                    int minutes = (int)(offset * 60.0F);
                                    this.store.utcOffsetMinutes = minutes;
                                 }
                              }
                           } else if (this.elementName.compareTo("GMTMin") == 0 && !this.gmtSet) {
                              this.store.utcOffsetMinutes = BaseXmlHandler.parseInt(0, value);
                              this.gmtSet = true;
                           }
                        } else if (this.dayForecast != null) {
                           String value = textBuffer.toString();
                           WeatherDay day;
                           if (this.inWindBlock) {
                              // Wind values inside the night part, or outside any part, are
                              // dropped.
                              if (this.inDayPart) {
                                 if (this.elementName.compareTo("s") == 0) {
                                    day = this.dayForecast;
                                    day.windSpeed = BaseXmlHandler.parseInt(-1000, value);
                                 } else if (this.elementName.compareTo("d") == 0) {
                                    day = this.dayForecast;
                                    day.windDegrees = BaseXmlHandler.parseInt(-1000, value);
                                 } else if (this.elementName.compareTo("t") == 0) {
                                    day = this.dayForecast;
                                    if (day.windCode != value) {
                                       day.windDescription = null;
                                       day.windCode = value;
                                    }
                                 }
                              }
                           } else if (this.inDayPart) {
                              if (this.elementName.compareTo("icon") == 0) {
                                 day = this.dayForecast;
                                 day.iconCode = BaseXmlHandler.parseInt(-1000, value);
                              } else if (this.elementName.compareTo("i2") == 0) {
                                 day = this.dayForecast;
                                 day.dayIconCode = BaseXmlHandler.parseInt(-1000, value);
                              } else if (this.elementName.compareTo("iconForeca") == 0) {
                                 day = this.dayForecast;
                                 day.iconCodeDay = value;
                              } else if (this.elementName.compareTo("t") == 0) {
                                 day = this.dayForecast;
                                 if (day.description != value) {
                                    day.localizedDescription = null;
                                    day.description = value;
                                 }
                              } else if (this.elementName.compareTo("desc") == 0) {
                                 day = this.dayForecast;
                                 day.setNote(value);
                              } else if (this.elementName.compareTo("descm") == 0) {
                                 day = this.dayForecast;
                                 day.noteMetric = value;
                              } else if (this.elementName.compareTo("short") == 0) {
                                 day = this.dayForecast;
                                 // Same reference test as for description. A new short text drops
                                 // the cached summary before it is stored.
                                 if (day.summaryText != value) {
                                    day.summaryCache = null;
                                    day.summaryText = value;
                                 }
                              } else if (this.elementName.compareTo("hmid") == 0) {
                                 day = this.dayForecast;
                                 day.humidity = BaseXmlHandler.parseInt(-1000, value);
                              } else if (this.elementName.compareTo("uvidx") == 0) {
                                 day = this.dayForecast;
                                 day.uvIndex = BaseXmlHandler.parseInt(-1000, value);
                              } else if (this.elementName.compareTo("gidx") == 0) {
                                 BaseXmlHandler.parseInt(-1000, value);
                              } else if (this.elementName.compareTo("ppcp") == 0) {
                                 day = this.dayForecast;
                                 day.precipChance = BaseXmlHandler.parseInt(-1000, value);
                              }
                           } else if (this.inNightPart) {
                              // In the night part, icon, iconForeca and t go to the night fields,
                              // so they do not overwrite the day part's values.
                              if (this.elementName.compareTo("icon") == 0) {
                                 day = this.dayForecast;
                                 day.nightIconCode = BaseXmlHandler.parseInt(-1000, value);
                              } else if (this.elementName.compareTo("iconForeca") == 0) {
                                 day = this.dayForecast;
                                 day.setIconCodeNight(value);
                              } else if (this.elementName.compareTo("t") == 0) {
                                 day = this.dayForecast;
                                 day.nightDescription = value;
                              }
                           } else if (this.elementName.compareTo("hi") == 0) {
                              // hi and low are Celsius and the F-suffixed names are Fahrenheit;
                              // each goes through its own setter.
                              day = this.dayForecast;
                              day.setHighTempC(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("hiF") == 0) {
                              day = this.dayForecast;
                              day.setHighTempF(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("low") == 0) {
                              day = this.dayForecast;
                              day.setLowTempC(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("lowF") == 0) {
                              day = this.dayForecast;
                              day.setLowTempF(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("sunr") == 0) {
                              day = this.dayForecast;
                              // Sun and moon times are combined with the entry's observation date
                              // by parseTimeOfDay, so the day entry must already carry its date.
                              day.setSunrise(parseTimeOfDay(value, day.getObservationDate()));
                           } else if (this.elementName.compareTo("suns") == 0) {
                              day = this.dayForecast;
                              day.setSunset(parseTimeOfDay(value, day.getObservationDate()));
                           } else if (this.elementName.compareTo("moonr") == 0) {
                              day = this.dayForecast;
                              day.setMoonrise(parseTimeOfDay(value, day.getObservationDate()));
                           } else if (this.elementName.compareTo("moons") == 0) {
                              day = this.dayForecast;
                              day.setMoonset(parseTimeOfDay(value, day.getObservationDate()));
                           } else if (this.elementName.compareTo("moonp") == 0) {
                              day = this.dayForecast;
                              day.setMoonPhase(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("moond") == 0) {
                              day = this.dayForecast;
                              day.setMoonAgeDays(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("pr") == 0) {
                              // Rain and snow amounts are floats, with -1000 stored for unparsable
                              // text.
                              this.dayForecast.precipAmount = BaseXmlHandler.parseFloat(value, -1000.0F);
                           } else if (this.elementName.compareTo("prS") == 0) {
                              this.dayForecast.snowAmount = BaseXmlHandler.parseFloat(value, -1000.0F);
                           } else if (this.elementName.compareTo("GeoKp") == 0) {
                              day = this.dayForecast;
                              day.kpIndex = BaseXmlHandler.parseInt(-1000, value);
                           }
                        } else if (this.hourlyForecast != null) {
                           String value = textBuffer.toString();
                           WeatherDay day;
                           // Hour entries use shorter names than day entries, such as h, dp, wch,
                           // hti, ws and wd, and there is no part or wind sub-block here.
                           if (this.elementName.compareTo("hi") == 0) {
                              day = this.hourlyForecast;
                              day.setHighTempC(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("hiF") == 0) {
                              day = this.hourlyForecast;
                              day.setHighTempF(BaseXmlHandler.parseInt(-1000, value));
                           } else if (this.elementName.compareTo("h") == 0) {
                              day = this.hourlyForecast;
                              day.humidity = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("dp") == 0) {
                              day = this.hourlyForecast;
                              day.dewPointC = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("dpF") == 0) {
                              day = this.hourlyForecast;
                              day.dewPointF = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("wch") == 0) {
                              day = this.hourlyForecast;
                              day.windChillC = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("wchF") == 0) {
                              day = this.hourlyForecast;
                              day.windChillF = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("hti") == 0) {
                              day = this.hourlyForecast;
                              day.heatIndexC = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("htiF") == 0) {
                              day = this.hourlyForecast;
                              day.heatIndexF = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("icon") == 0) {
                              day = this.hourlyForecast;
                              day.iconCode = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("iconForeca") == 0) {
                              day = this.hourlyForecast;
                              day.iconCodeDay = value;
                           } else if (this.elementName.compareTo("ppcp") == 0) {
                              day = this.hourlyForecast;
                              day.precipChance = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("pr") == 0) {
                              day = this.hourlyForecast;
                              day.precipAmount = BaseXmlHandler.parseFloat(value, -1000.0F);
                           } else if (this.elementName.compareTo("prS") == 0) {
                              day = this.hourlyForecast;
                              day.snowAmount = BaseXmlHandler.parseFloat(value, -1000.0F);
                           } else if (this.elementName.compareTo("ui") == 0) {
                              day = this.hourlyForecast;
                              day.uvIndex = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("t") == 0) {
                              day = this.hourlyForecast;
                              if (day.description != value) {
                                 day.localizedDescription = null;
                                 day.description = value;
                              }
                           } else if (this.elementName.compareTo("ws") == 0) {
                              day = this.hourlyForecast;
                              day.windSpeed = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.inBarBlock && this.elementName.compareTo("r") == 0) {
                              day = this.hourlyForecast;
                              day.pressure = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.inBarBlock && this.elementName.compareTo("rs") == 0) {
                              day = this.hourlyForecast;
                              day.pressureTendency = BaseXmlHandler.parseInt(-1000, value);
                           } else if (this.elementName.compareTo("wd") == 0) {
                              day = this.hourlyForecast;
                              // The compass code replaces the cached wind description through the
                              // same reference test used for text fields.
                              if (day.windCode != value) {
                                 day.windDescription = null;
                                 day.windCode = value;
                              }
                              // The 16 compass points are spaced 22.5 degrees apart, with the
                              // fraction dropped. For example, NNE gives 22 and WSW gives 247.
                              String[] trueCompass = new String[]{"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
                              int[] trueDeg = new int[]{0, 22, 45, 67, 90, 112, 135, 157, 180, 202, 225, 247, 270, 292, 315, 337};

                              // The table is scanned from the end and the scan stops at the first
                              // exact match. An unknown code leaves windDegrees unchanged.
                              for(int l = trueCompass.length - 1; l >= 0; --l) {
                                 if (value.compareTo(trueCompass[l]) == 0) {
                                    if (l < trueDeg.length) {
                                       this.hourlyForecast.windDegrees = trueDeg[l];
                                    }
                                    break;
                                 }
                              }
                           } else if (this.elementName.compareTo("GeoKp") == 0) {
                              day = this.hourlyForecast;
                              day.kpIndex = BaseXmlHandler.parseInt(-1000, value);
                           }
                        }
                     }
                  } else {
                     // ProviderNames text is saved as the ProviderName setting under the id from
                     // its start tag.
                     this.settings.saveStringSetting("ProviderName", textBuffer.toString(), this.providerNamesId, null);
                  }
               }
            }
         }

         // Context is closed by localName whether or not there was text, so an empty element still
         // resets its flags and targets.
         if (localName != null) {
            // Closing any part clears both part flags, whichever one was set.
            if (localName.compareTo("part") == 0) {
               this.inDayPart = false;
               this.inNightPart = false;
            } else if (localName.compareTo("day") == 0) {
               this.dayForecast = null;
            } else if (localName.compareTo("hday") == 0) {
               this.hourlyForecast = null;
            } else if (localName.compareTo("wind") == 0) {
               this.inWindBlock = false;
            } else if (localName.compareTo("bar") == 0) {
               this.inBarBlock = false;
            } else if (localName.compareTo("dayf") == 0) {
               this.inDayForecastBlock = false;
            } else if (localName.compareTo("cc") == 0 && !this.inDayForecastBlock && this.currentDay != null) {
               if (this.updateMillis != 0L) {
                  this.currentDay.setLastStatTime(this.updateMillis);
               }

               this.currentDay = null;
            } else if (localName.compareTo("pa") == 0) {
               this.inPressureBlock = false;
            } else if (localName.compareTo("ta") == 0) {
               this.inTempBlock = false;
            }
         }

         // Nulling the name means that, once a child has closed, any text that follows in the
         // parent is not routed.
         this.elementName = null;
         if (this.logXml) {
            xml.append("</").append(localName).append(">");
         }

         // The base class's endElement runs after this class's routing.
         super.endElement(namespaceURI, localName, qName);
      } catch (Throwable e) {
         // A throw in the routing skips the nulling of elementName and super.endElement for this
         // tag. The next start tag overwrites elementName, and parsing continues.
         Logger3.error("parser end element ", e);
      }

   }

   @Override
   public final boolean hasData() {
      // Reports data only when the store says it has forecast data; whether this parse added any
      // is not checked.
      return !this.store.hasForecastData() ? false : true;
   }

   /**
    * Allocates the array lazily on the first pa child and fills it with -1000, so hours the
    * response omits read as missing.
    */
   public final void initPressure() {
      if (this.hourlyPressure == null) {
         this.hourlyPressure = new int[24];

         int i;
         for(i = 0; i < this.hourlyPressure.length; ++i) {
            this.hourlyPressure[i] = -1000;
         }

         // The store holds this same array, so values written later through hourlyPressure are
         // visible through store.pressureHistory.
         this.store.pressureHistory = this.hourlyPressure;
      }
   }

   /**
    * Same lazy -1000 fill for the ta block, without publishing the array to the store.
    */
   public final void initTemps() {
      if (this.hourlyTemps == null) {
         this.hourlyTemps = new int[24];

         for(int i = 0; i < this.hourlyTemps.length; ++i) {
            this.hourlyTemps[i] = -1000;
         }
      }
   }

   @Override
   public final void startDocument() throws SAXException {
      super.startDocument();
      if (this.logXml) {
         // The echo gets an XML declaration so that xmlBuffer starts as a complete document.
         this.xmlBuffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
      }

      // Resetting gmtSet per document lets GMT hours apply again until a minute offset appears in
      // this response.
      this.gmtSet = false;
   }

   @Override
   public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
      StringBuilder textBuffer = this.text;
      StringBuilder xml = this.xmlBuffer;

      try {
         // Every start tag resets the routing state: the element name, the pending air-quality
         // entry and the text buffer. endElement therefore sees only text that arrived after the
         // latest start tag.
         this.elementName = localName;
         this.airQualityPending = null;
         int len = textBuffer.length();
         if (len > 0) {
            textBuffer.delete(0, len);
         }

         CityWeatherForecast forecast;
         String attr;
         if (localName.compareTo("Archives") == 0) {
            Date from = BaseXmlHandler.parseDate(atts.getValue("from"));
            Date to = BaseXmlHandler.parseDate(atts.getValue("to"));
            // Both dates must parse to create a new archive. Otherwise any earlier archive stays
            // in place and receives the series that follow.
            if (from != null && to != null) {
               this.archive = new ArchiveView(this.store);
               this.archive.setDateRange(from, to);
            }
         } else if (localName.compareTo("hiArchiveBase64") != 0 && localName.compareTo("lowArchiveBase64") != 0 && localName.compareTo("iconArchiveBase64") != 0 && localName.compareTo("precipArchiveBase64") != 0 && localName.compareTo("precipPArchiveBase64") != 0 && localName.compareTo("seaArchiveBase64") != 0) {
            if (localName.compareTo("dayArchive") == 0) {
               // Builds an archived day from the d, hi, low, i, pp and pa attributes only while a
               // day entry is open and d parses. low is taken as Celsius and converted for the
               // Fahrenheit field, while hi goes straight into the Fahrenheit field.
               if (this.dayForecast != null) {
                  WeatherDay day = new WeatherDay(this.store);
                  String dStr = atts.getValue("d");
                  Date d = BaseXmlHandler.parseDate(dStr);
                  if (d != null) {
                     day.observationDate = d;
                     day.setHighTempF(BaseXmlHandler.parseInt(-1000, atts.getValue("hi")));
                     int lowTempC = BaseXmlHandler.parseInt(-1000, atts.getValue("low"));
                     day.setLowTempC(lowTempC);
                     day.setLowTempF(WeatherDay.toFahrenheit(lowTempC));
                     day.iconCodeDay = atts.getValue("i");
                     day.precipChance = BaseXmlHandler.parseInt(-1000, atts.getValue("pp"));
                     day.precipAmount = BaseXmlHandler.parseInt(-1000, atts.getValue("pa"));
                     day.isDay = true;
                     day.archived = true;
                  }
               }
            } else if (localName.compareTo("StationID2") != 0) {
               if (localName.compareTo("AQIs") == 0) {
                  if (this.settings != null && this.store != null) {
                     forecast = this.store;
                     // The air-quality container is created on first use with 5 passed to its
                     // constructor and kept for later AQIs tags, which only update its note and
                     // url.
                     if (forecast.forecastPeriods == null) {
                        forecast.forecastPeriods = new AirQualityData(5);
                     }

                     forecast.forecastPeriods.setNote(BaseXmlHandler.decodeText(atts.getValue("note")));
                     forecast.forecastPeriods.setUrl(BaseXmlHandler.decodeText(atts.getValue("url")));
                  }
               } else if (localName.compareTo("AirQuality") == 0) {
                  // An AirQuality entry is kept only when an earlier AQIs created the container.
                  // Otherwise the element is skipped.
                  if (this.settings != null && this.store != null && this.store.forecastPeriods != null) {
                     TextLabel entry = new TextLabel();
                     int value = BaseXmlHandler.parseInt(-1000, atts.getValue("type"));
                     entry.pollutant = value;
                     value = BaseXmlHandler.parseInt(-1000, atts.getValue("allDay"));
                     // allDay equal to 1 selects a date-only value; anything else, including a
                     // missing attribute, selects a date-time.
                     entry.useDateFormatted = value == 1;
                     Date date;
                     if (entry.useDateFormatted) {
                        date = BaseXmlHandler.parseDate(atts.getValue("date"));
                     } else {
                        attr = atts.getValue("time");
                        date = null;

                        // A time that fails to parse is swallowed and leaves the entry's date
                        // null, so one bad time does not drop the entry.
                        try {
                           date = BaseXmlHandler.parseDateTime(attr, true);
                        } catch (Throwable ignored) {
                        }
                     }

                     entry.date = date;
                     attr = atts.getValue("timeTo");
                     if (attr != null && attr.length() > 0) {
                        try {
                           BaseXmlHandler.parseDateTime(attr, true);
                        } catch (Throwable ignored) {
                        }
                     }

                     // The remaining attributes map onto the entry one by one. Numbers fall back
                     // to -1000 and strings stay null when absent.
                     entry.pollutantLabel = atts.getValue("name");
                     entry.pollutantNameRaw = atts.getValue("nameLoc");
                     attr = atts.getValue("lon");
                     entry.lon = BaseXmlHandler.parseFloat(attr, -1000.0F);
                     attr = atts.getValue("lat");
                     entry.lat = BaseXmlHandler.parseFloat(attr, -1000.0F);
                     value = BaseXmlHandler.parseInt(-1000, atts.getValue("AQI"));
                     entry.aqi = value;
                     value = BaseXmlHandler.parseInt(-1000, atts.getValue("category"));
                     entry.level = value;
                     atts.getValue("stationCode");
                     attr = atts.getValue("stationName");
                     entry.timeRaw = attr;
                     entry.unitText = atts.getValue("unit");
                     attr = atts.getValue("value");
                     entry.valueText = attr;
                     BaseXmlHandler.parseFloat(attr, -1000.0F);
                     entry.sourceRaw = atts.getValue("src");
                     entry.descriptionRaw = atts.getValue("desc");
                     entry.dayIndex = BaseXmlHandler.parseInt(-1000, atts.getValue("day"));
                     attr = atts.getValue("dist");
                     entry.distance = BaseXmlHandler.parseFloat(attr, -1000.0F);
                     BaseXmlHandler.parseInt(-1000, atts.getValue("feed"));
                     value = BaseXmlHandler.parseInt(-1000, atts.getValue("pdk"));
                     entry.pdk = value;
                     value = BaseXmlHandler.parseInt(-1000, atts.getValue("srcT"));
                     entry.shapeType = value;
                     // The entry is added to the list before its archive text arrives; the pending
                     // reference fills in its values later.
                     this.store.forecastPeriods.add(entry);
                     // Only timed entries whose type is not 999 and whose archive attribute is
                     // exactly 24 wait for archive text in endElement.
                     if (!entry.useDateFormatted && entry.pollutant != 999) {
                        value = BaseXmlHandler.parseInt(-1000, atts.getValue("archive"));
                        if (value == 24) {
                           this.airQualityPending = entry;
                        }
                     }
                  }
               } else if (localName.compareTo("dayArchive") == 0) {
                  if (this.dayForecast != null) {
                     WeatherDay day = new WeatherDay(this.store);
                     String dStr = atts.getValue("d");
                     Date d = BaseXmlHandler.parseDate(dStr);
                     if (d != null) {
                        day.observationDate = d;
                        day.setHighTempF(BaseXmlHandler.parseInt(-1000, atts.getValue("hi")));
                        int lowTempC = BaseXmlHandler.parseInt(-1000, atts.getValue("low"));
                        day.setLowTempC(lowTempC);
                        day.setLowTempF(WeatherDay.toFahrenheit(lowTempC));
                        day.iconCodeDay = atts.getValue("i");
                        day.precipChance = BaseXmlHandler.parseInt(-1000, atts.getValue("pp"));
                        day.precipAmount = BaseXmlHandler.parseInt(-1000, atts.getValue("pa"));
                        day.isDay = true;
                        day.archived = true;
                     }
                  }
               } else if (localName.compareTo("tdh") == 0) {
                  // tdh events go to the tide list with code 1 and tdl events with code 2. Their
                  // level falls back to -999999 when l is missing or does not parse.
                  attr = atts.getValue("dt");
                  Date date = BaseXmlHandler.parseDateTime(attr, false);
                  this.store.getTideEvents().addEvent(1, date, BaseXmlHandler.parseInt(-999999, atts.getValue("l")));
               } else if (localName.compareTo("tdl") == 0) {
                  attr = atts.getValue("dt");
                  Date date = BaseXmlHandler.parseDateTime(attr, false);
                  this.store.getTideEvents().addEvent(2, date, BaseXmlHandler.parseInt(-999999, atts.getValue("l")));
               } else if (localName.compareTo("ServersIP") == 0) {
                  atts.getValue("mobi");
                  atts.getValue("net");
                  atts.getValue("org");
               } else if (localName.compareTo("ProviderNames") == 0) {
                  // Remembered until the next ProviderNames tag, so its text can be saved under
                  // this id.
                  this.providerNamesId = BaseXmlHandler.parseInt(Integer.MIN_VALUE, atts.getValue("id"));
               } else if (localName.compareTo("ProviderParam") == 0) {
                  int providerMin = BaseXmlHandler.parseInt(Integer.MIN_VALUE, atts.getValue("min"));
                  int providerMax = BaseXmlHandler.parseInt(Integer.MIN_VALUE, atts.getValue("max"));
                  // min and max are applied independently, each only when present and parsable.
                  if (providerMin != Integer.MIN_VALUE) {
                     this.settings.updateWeatherProvider(providerMin, AppContext.get(null));
                  }

                  if (providerMax != Integer.MIN_VALUE) {
                     this.settings.setWeatherProviderMax(providerMax, AppContext.get(null));
                  }
               } else if (localName.compareTo("AdsParam") == 0) {
                  int rewarded = BaseXmlHandler.parseInt(Integer.MIN_VALUE, atts.getValue("AdsRewarded"));
                  int period = BaseXmlHandler.parseInt(Integer.MIN_VALUE, atts.getValue("AdsOpenPeriodHours"));
                  // Both values go straight to preferences, each only when present and parsable.
                  if (rewarded != Integer.MIN_VALUE) {
                     PreferencesStorage.getInstance(null).putInt("AdsRewardedEnabled", rewarded);
                  }

                  if (period != Integer.MIN_VALUE) {
                     PreferencesStorage.getInstance(null).putInt("AdsOpenPeriodHours", period);
                  }
               } else if (localName.compareTo("EQ") == 0) {
                  // EQ carries as attributes the same settings that endElement reads from separate
                  // text elements. Here each is applied only when present and recognised, and only
                  // when settings is non-null, so a missing attribute leaves its setting untouched
                  // instead of using a current-value fallback.
                  attr = atts.getValue("marketAllow");
                  if (attr != null && this.settings != null) {
                     if (attr.equals("1")) {
                        PreferencesStorage prefs = PreferencesStorage.getInstance(null);
                        if (prefs.marketPlaceCache != 1) {
                           prefs.marketPlaceCache = 1;
                           prefs.putInt("MarketPlaceAllowAlways", 1);
                        }
                     } else if (attr.equals("0")) {
                        PreferencesStorage prefs = PreferencesStorage.getInstance(null);
                        if (prefs.marketPlaceCache != 0) {
                           prefs.marketPlaceCache = 0;
                           prefs.putInt("MarketPlaceAllowAlways", 0);
                        }
                     }
                  }

                  atts.getValue("AllowTrialExpired");
                  attr = atts.getValue("DiscountAllow");
                  if (attr != null && this.settings != null) {
                     if (attr.equals("1")) {
                        this.settings.setPreference(null, "DiscountAllow", true);
                     } else if (attr.equals("0")) {
                        this.settings.setPreference(null, "DiscountAllow", false);
                     }
                  }

                  attr = atts.getValue("DiscountWeather");
                  if (attr != null && this.settings != null) {
                     if (attr.equals("1")) {
                        this.settings.checkDiscountWeather(true);
                     } else if (attr.equals("0")) {
                        this.settings.checkDiscountWeather(false);
                     }
                  }

                  attr = atts.getValue("PurchaseCancelAllow");
                  if (attr != null && this.settings != null) {
                     if (attr.equals("1")) {
                        this.settings.setPreference(null, "PurchaseCancelAllow", true);
                     } else if (attr.equals("0")) {
                        this.settings.setPreference(null, "PurchaseCancelAllow", false);
                     }
                  }

                  attr = atts.getValue("PurchaseDialogOnStart");
                  // -1 is the result for a numeric attribute that is absent or does not parse, and
                  // it skips the update.
                  int purchaseDialogMode = BaseXmlHandler.parseInt(-1, attr);
                  if (purchaseDialogMode != -1 && this.settings != null) {
                     this.settings.setIntOption(null, purchaseDialogMode, "PurchaseDialogOnStartEnable");
                  }

                  attr = atts.getValue("AdsMob");
                  int adsEnabled = BaseXmlHandler.parseInt(-1, attr);
                  if (adsEnabled != -1 && this.settings != null) {
                     boolean enabled = adsEnabled == 1;
                     this.settings.setPreference(null, "AdsMob", enabled);
                  }

                  attr = atts.getValue("AdsOnDetails");
                  adsEnabled = BaseXmlHandler.parseInt(-1, attr);
                  if (adsEnabled != -1 && this.settings != null) {
                     this.settings.setIntOption(null, adsEnabled, "AdsOnDetailsEnable");
                  }

                  attr = atts.getValue("PurchaseAllow");
                  adsEnabled = BaseXmlHandler.parseInt(-1, attr);
                  if (adsEnabled != -1 && this.settings != null) {
                     boolean enabled = adsEnabled == 1;
                     this.settings.setPreference(null, "PurchaseAllow", enabled);
                  }

                  attr = atts.getValue("SubscriptionMonth");
                  adsEnabled = BaseXmlHandler.parseInt(-1, attr);
                  if (adsEnabled != -1 && this.settings != null) {
                     this.settings.setIntOption(null, adsEnabled, "SubscriptionMonth");
                  }

                  attr = atts.getValue("AdsRewaredVideo");
                  adsEnabled = BaseXmlHandler.parseInt(-1, attr);
                  if (adsEnabled != -1 && this.settings != null) {
                     boolean enabled = adsEnabled == 1;
                     this.settings.reportAdsRewardedVideo(enabled);
                  }

                  // The six colour attributes are parsed with parseColor, and each is applied only
                  // when the result differs from 1.
                  attr = atts.getValue("AdsBkColor");
                  adsEnabled = BaseXmlHandler.parseColor(attr);
                  if (adsEnabled != 1 && this.settings != null) {
                     this.settings.setAdsBkColor(adsEnabled);
                  }

                  attr = atts.getValue("AdsColorSubscription");
                  adsEnabled = BaseXmlHandler.parseColor(attr);
                  if (adsEnabled != 1 && this.settings != null) {
                     this.settings.reportAdsSubscriptionColor(adsEnabled);
                  }

                  attr = atts.getValue("AdsColorPurchase");
                  adsEnabled = BaseXmlHandler.parseColor(attr);
                  if (adsEnabled != 1 && this.settings != null) {
                     this.settings.setAdsColorPurchase(adsEnabled);
                  }

                  attr = atts.getValue("AdsColorRewardedVideo");
                  adsEnabled = BaseXmlHandler.parseColor(attr);
                  if (adsEnabled != 1 && this.settings != null) {
                     this.settings.reportAdsRewardedColor(adsEnabled);
                  }

                  attr = atts.getValue("AdsColorAbout");
                  adsEnabled = BaseXmlHandler.parseColor(attr);
                  if (adsEnabled != 1 && this.settings != null) {
                     this.settings.setAdsColorAbout(adsEnabled);
                  }

                  attr = atts.getValue("AdsColorReport");
                  adsEnabled = BaseXmlHandler.parseColor(attr);
                  if (adsEnabled != 1 && this.settings != null) {
                     this.settings.reportAdsColor(adsEnabled);
                  }
               } else if (localName.compareTo("weather") == 0) {
                  // Provider name from the root element; a later ProviderName text replaces it.
                  String src = atts.getValue("provider");
                  if (src != null) {
                     forecast = this.store;
                     forecast.sourceName = src;
                  }
               } else if (localName.compareTo("StationX") == 0) {
                  // The id is kept so the StationX text can be stored under it when the element
                  // ends.
                  this.stationId = atts.getValue("id");
               } else if (localName.compareTo("EI") == 0) {
                  attr = atts.getValue("r");
                  String distanceStr = atts.getValue("dst");
                  String dateStr = atts.getValue("dt");
                  String latStr = atts.getValue("lat");
                  String lonStr = atts.getValue("lon");
                  String magnitudeStr = atts.getValue("m");
                  String depthStr = atts.getValue("d");
                  // region, distance, time, lat, lon and magnitude are all required. Depth is
                  // optional and becomes -1000 when absent.
                  if (distanceStr != null && dateStr != null && latStr != null && lonStr != null && magnitudeStr != null && attr != null) {
                     MapMarker marker = new MapMarker();
                     marker.setRegion(attr);
                     marker.setTime(BaseXmlHandler.parseEventDate(dateStr));
                     Float lat = BaseXmlHandler.parseFloat(latStr, -1000.0F);
                     marker.setLatitude(lat);
                     Float lon = BaseXmlHandler.parseFloat(lonStr, -1000.0F);
                     marker.setLongitude(lon);
                     Float magnitude = BaseXmlHandler.parseFloat(magnitudeStr, -1.0F);
                     marker.setMagnitude(magnitude);
                     Float distance = BaseXmlHandler.parseFloat(distanceStr, -1.0F);
                     // Distance is truncated to whole units; for example 12.9 gives 12.
                     marker.setDistance((int)distance.floatValue());
                     // The " f" suffix is removed before parsing, so "10 f" reads as 10.
                     String normalizedDepth = depthStr != null ? depthStr.replace(" f", "") : depthStr;
                     Float depth = BaseXmlHandler.parseFloat(normalizedDepth, -1000.0F);
                     marker.setDepth(depth);
                     marker.setForecast(this.store);
                     // Each marker is inserted at index 0, so the list ends up in reverse document
                     // order.
                     this.store.getQuakes().add(0, marker);
                  }
               } else if (localName.compareTo("geo") == 0) {
                  String latStr = atts.getValue("lat");
                  String lonStr = atts.getValue("lon");
                  // Both coordinates must be present to update the store.
                  if (latStr != null && lonStr != null) {
                     forecast = this.store;
                     Float lat = BaseXmlHandler.parseFloat(latStr, -1000.0F);
                     forecast.setLatitude(lat);
                     forecast = this.store;
                     Float lon = BaseXmlHandler.parseFloat(lonStr, -1000.0F);
                     forecast.setLongitude(lon);
                  }
               } else if (localName.compareTo("pa") == 0) {
                  this.inPressureBlock = true;
               } else if (localName.compareTo("ta") == 0) {
                  this.inTempBlock = true;
               } else if (localName.compareTo("dayf") == 0) {
                  this.inDayForecastBlock = true;
               } else if (localName.compareTo("WatchesWarnings") == 0) {
                  String msg = atts.getValue("Bulletin");
                  String title = atts.getValue("Type");
                  String headline = atts.getValue("Headline");
                  // Headline is used as the title only when Type is absent.
                  if (headline != null && title == null) {
                     title = headline;
                  }

                  attr = atts.getValue("StartTime");
                  Date from = BaseXmlHandler.parseAlertDate(attr);
                  attr = atts.getValue("EndTime");
                  Date to = BaseXmlHandler.parseAlertDate(attr);

                  attr = atts.getValue("IDAlarm1");
                  int id1 = BaseXmlHandler.parseInt(0, attr);
                  // IDAlarm1 wins unless it is missing, unparsable or 0; IDAlarm is used in that
                  // case.
                  int id = id1 == 0 ? BaseXmlHandler.parseInt(0, atts.getValue("IDAlarm")) : id1;

                  CityWeatherForecast storeLocal = this.store;
                  // checkRsxxPrefix runs on the store before each new alert is added to its list.
                  storeLocal.checkRsxxPrefix();
                  AlertItem alert = new AlertItem(this.store, from, to, title, msg, id);
                  storeLocal.alertList.add(alert);
               } else if (localName.compareTo("cc") == 0 && !this.inDayForecastBlock) {
                  // Each cc outside dayf replaces any open current-conditions target with a fresh
                  // one from the store.
                  this.currentDay = this.store.createCurrentHour();
               } else if (localName.compareTo("part") == 0) {
                  attr = atts.getValue("p");
                  if (attr != null) {
                     if (attr.compareTo("d") == 0) {
                        this.inDayPart = true;
                     } else if (attr.compareTo("n") == 0) {
                        this.inNightPart = true;
                     }
                  }
               } else if (localName.compareTo("wind") == 0) {
                  this.inWindBlock = true;
               } else if (localName.compareTo("bar") == 0) {
                  this.inBarBlock = true;
               } else if (localName.compareTo("dayf") == 0) {
                  this.inDayForecastBlock = true;
               } else if (localName.compareTo("day") == 0) {
                  attr = atts.getValue("dt");
                  Date date = BaseXmlHandler.parseDayDate(attr);
                  // A d offset is used only when dt did not parse and an lsup inside dayf has
                  // already set the base, so the order of elements matters.
                  if (date == null && this.baseDayMillis != 0L) {
                     int value = BaseXmlHandler.parseInt(-1, atts.getValue("d"));
                     if (value >= 0) {
                        // day offset counted from the forecast base day
                        long dayNumber = this.baseDayMillis / 86400000L + (long)value;
                        // Example: a base of 1,000,000,000 ms gives day 11, since 1e9 divided by
                        // 86,400,000 truncates to 11. With d equal to 2 that becomes day 13, or
                        // 1,123,200,000 ms, midnight UTC of that day.
                        date = new Date(dayNumber * 86400000L);
                     }
                  }

                  if (date != null) {
                     // A day with no usable date opens no entry, so its child text falls through
                     // to the hour target or is dropped.
                     this.dayForecast = this.store.addForecastDay(date);
                  }
               } else if (localName.compareTo("hday") == 0) {
                  try {
                     // The store's hour list is cleared only before the first hday this instance
                     // sees. Later hday entries append.
                     if (!this.hourlyCleared) {
                        this.store.getForecastHours().clear();
                        this.hourlyCleared = true;
                     }

                     long value = BaseXmlHandler.parseMillis(atts.getValue("dt"));
                     // A result of 0 is taken as a dt that is missing or unparsable, and opens no
                     // hour entry.
                     if (value != 0L) {
                        Date date = new Date(value);
                        this.hourlyForecast = this.store.addForecastHour(date);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else if (localName.compareTo("SST") == 0 && this.currentDay != null) {
                  // the sea surface temperature, as the SST rows read it (getAlertDetails): °C, °F, ice, source (2: a buoy), station
                  attr = atts.getValue("tempC");
                  this.currentDay.waterTempC = BaseXmlHandler.parseInt(-1000, attr);
                  attr = atts.getValue("tempF");
                  this.currentDay.waterTempF = BaseXmlHandler.parseInt(-1000, attr);
                  attr = atts.getValue("ice");
                  this.currentDay.iceCode = BaseXmlHandler.parseInt(-1000, attr);
                  attr = atts.getValue("src");
                  this.currentDay.waterTempSource = BaseXmlHandler.parseInt(-1000, attr);
                  attr = atts.getValue("station");
                  this.currentDay.waterTempStation = attr;
                  WeatherDay day = this.currentDay;
                  // A missing station attribute becomes an empty string, so the field is not null
                  // after an SST.
                  if (day.waterTempStation == null) {
                     day.waterTempStation = "";
                  }
               } else if (this.inPressureBlock && localName.length() > 1) {
                  attr = localName.substring(0, 1);
                  if (attr.compareTo("p") == 0) {
                     int i = BaseXmlHandler.parseInt(-1, localName.substring(1, localName.length()));
                     int value = BaseXmlHandler.parseInt(-1000, atts.getValue("v"));
                     this.initPressure();
                     if (i >= 0 && i < this.hourlyPressure.length) {
                        this.hourlyPressure[i] = value;
                     }
                  }
               } else if (this.inTempBlock && localName.length() > 1) {
                  attr = localName.substring(0, 1);
                  if (attr.compareTo("t") == 0) {
                     int i = BaseXmlHandler.parseInt(-1, localName.substring(1, localName.length()));
                     int value = BaseXmlHandler.parseInt(-1000, atts.getValue("v"));
                     this.initTemps();
                     if (i >= 0 && i < this.hourlyTemps.length) {
                        this.hourlyTemps[i] = value;
                     }
                  }
               }
            } else {
               // The station is linked to the store at once. The StationID2 end tag also sets
               // store.locationCache, and it does so only when the element has text.
               this.station = new LocationCache();
               this.station.target = this.store;
               atts.getValue("id");
               BaseXmlHandler.parseStationTime(atts.getValue("dt"));
               this.station.x = BaseXmlHandler.parseFloat(atts.getValue("lon"), -1000.0F);
               this.station.y = BaseXmlHandler.parseFloat(atts.getValue("lat"), -1000.0F);
               BaseXmlHandler.parseFloat(atts.getValue("alt"), -1000.0F);
               BaseXmlHandler.parseInt(-1000, atts.getValue("icon"));
               BaseXmlHandler.parseInt(-1000, atts.getValue("temp"));
               // quality becomes the station's zOrder, with 100 when absent or unparsable.
               this.station.zOrder = BaseXmlHandler.parseInt(100, atts.getValue("quality"));
               BaseXmlHandler.parseInt(0, atts.getValue("CAVOK"));
            }
         } else {
            // The range and count are kept for the matching end tag, which passes them to
            // loadValues and then clears them.
            this.archiveFrom = BaseXmlHandler.parseDate(atts.getValue("from"));
            this.archiveTo = BaseXmlHandler.parseDate(atts.getValue("to"));
            this.archiveCount = BaseXmlHandler.parseInt(0, atts.getValue("count"));
         }
      } catch (Throwable e) {
         Logger3.error("parser start element ", e);
         // A failure returns early, so this tag is neither echoed nor passed to
         // super.startElement.
         return;
      }

      // A separate try means an echo failure is logged without undoing the attribute work above.
      try {
         if (this.logXml) {
            xml.append("<").append(localName);

            for(int i = 0; i < atts.getLength(); ++i) {
               // Attributes are echoed with their raw values and no escaping.
               xml.append(" ").append(atts.getLocalName(i)).append("=\"").append(atts.getValue(i)).append("\"");
            }

            xml.append(">");
         }

         // The base class's startElement runs only after this class has handled the tag.
         super.startElement(namespaceURI, localName, qName, atts);
      } catch (Throwable e) {
         Logger3.error("parser start element ", e);
      }

   }
}
