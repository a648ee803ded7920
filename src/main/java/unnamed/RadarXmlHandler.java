/*
 * SAX handler that fills a target object from radar XML, with mode choosing the kind of document.
 * In mode 0 the target is an ArrayList that collects layer and category entries from start tags.
 * Otherwise the target is a UsaRadarItemList: start tags set update intervals and image size and
 * add bounded groups, and in mode 1 the text of each closing f element adds an animation frame
 * source. Every override then passes the event on to the base handler, and the text buffer and
 * settings used here are inherited from it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RadarXmlHandler extends BaseXmlHandler {

  public final int mode;
  /**
   * Must be set before parsing: an ArrayList in mode 0, a UsaRadarItemList otherwise.
   */
  public Object target;

    public RadarXmlHandler(int mode, MapWidgetSettings settings) {
      super(settings);
      this.mode = mode;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
      switch(this.mode) {
        case 1:
          // The accumulated text of an f element is a frame path; empty text and one fixed file
          // name are skipped.
          if(localName != null && localName.compareTo("f") == 0) {
            StringBuilder text = this.text;
            if(text.length() > 0) {
              String path = text.toString();
              if(!TextUtils.isEmpty(path) && !path.endsWith("2022-11-20T14-30-00.png")) {
                UsaRadarItemList radarData = (UsaRadarItemList) this.target;

                radarData.getClass();
                // Each field gets a starting value, among them a frame interval of 800, state -1
                // and an empty tile request map.
                RadarAnimation radarAnimation = new RadarAnimation();
                radarAnimation.visible = false;
                radarAnimation.lastUpdate = 0L;
                radarAnimation.itemList = null;
                radarAnimation.frames = null;
                radarAnimation.state = -1;
                radarAnimation.selectedTile = null;
                radarAnimation.interval = 800;
                radarAnimation.tilesInvalid = false;
                radarAnimation.sourcePath = "";
                radarAnimation.fileName = "";
                radarAnimation.timestamp = 0L;
                radarAnimation.tileRequests = new HashMap();
                radarAnimation.itemList = radarData;
                int imageSize = radarData.imageSize;

                // Frame count grows with imageSize: up to 100 gives 3, up to 200 gives 4, up to
                // 400 gives 5, and anything larger gives 6.
                byte rowCount;
                if (imageSize <= 100) {
                  rowCount = 3;
                } else if (imageSize <= 200) {
                  rowCount = 4;
                } else if (imageSize <= 400) {
                  rowCount = 5;
                } else {
                  rowCount = 6;
                }

                radarAnimation.frames = new RadarFrame[rowCount];
                int rowSize = 25;
                int index = 0;
                // Above 100 the sizes double from 25, so imageSize 250 gives five frames of 25,
                // 50, 100, 200 and 400; at 100 or less they step by 25, giving 25, 50 and 75.
                if (imageSize > 100) {
                  // Row sizes double for larger images
                  while (true) {
                    RadarFrame[] frames = radarAnimation.frames;
                    if (index >= frames.length) {
                      break;
                    }

                    frames[index] = new RadarFrame(rowSize);
                    rowSize *= 2;
                    ++index;
                  }
                } else {
                  while (true) {
                    RadarFrame[] frames = radarAnimation.frames;
                    if (index >= frames.length) {
                      break;
                    }

                    frames[index] = new RadarFrame(rowSize);
                    rowSize += 25;
                    ++index;
                  }
                }

                radarAnimation.sourcePath = path;
                radarData.frames.add(radarAnimation);
              }
            }
          }

          super.endElement(uri, localName, qName);
          return;
        default:
          super.endElement(uri, localName, qName);
      }
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
      switch(this.mode) {
        case 0:
          ArrayList entries = (ArrayList)this.target;
          // An l element becomes a layer from attributes F, W, N, S and C, and a c element becomes
          // a category with id and caption N; entries keep document order, and absent attributes
          // come back null from SAX.
          if(localName.compareTo("l") == 0) {
            LayerEntry layer = new LayerEntry();
            layer.isCategory = false;
            layer.file = attributes.getValue("F");
            layer.width = attributes.getValue("W");
            layer.name = attributes.getValue("N");
            layer.style = attributes.getValue("S");
            layer.caption = attributes.getValue("C");
            entries.add(layer);
          } else if(localName.compareTo("c") == 0) {
            LayerEntry category = new LayerEntry();
            category.isCategory = true;
            category.id = attributes.getValue("id");
            category.caption = attributes.getValue("N");
            entries.add(category);
          }

          super.startElement(uri, localName, qName, attributes);
          return;
        default:
          UsaRadarItemList radarData = (UsaRadarItemList) this.target;
          if(localName.compareTo("ridge") != 0) {
            // The rad element sets the update interval for each of five types, with -1 as the
            // fallback given to parseInt, and then the image size from zoom.
            if(localName.compareTo("rad") == 0) {
              settings.setUpdateIntervalForType(0, BaseXmlHandler.parseInt(-1, attributes.getValue("usaInterval")));
              settings.setUpdateIntervalForType(7, BaseXmlHandler.parseInt(-1, attributes.getValue("japanInterval")));
              settings.setUpdateIntervalForType(4, BaseXmlHandler.parseInt(-1, attributes.getValue("seviriInterval")));
              settings.setUpdateIntervalForType(2, BaseXmlHandler.parseInt(-1, attributes.getValue("goesInterval")));
              settings.setUpdateIntervalForType(5, BaseXmlHandler.parseInt(-1, attributes.getValue("mtsatInterval")));
              // zoom falls back to 100; type 7 reads zoomJapan with fallback 400, and type 0 reads
              // zoomUSA, falling back to the general zoom.
              int zoom = BaseXmlHandler.parseInt(100, attributes.getValue("zoom"));
              if(radarData != null) {
                int type = radarData.type;
                if(type == 7) {
                  zoom = BaseXmlHandler.parseInt(400, attributes.getValue("zoomJapan"));
                } else if(type == 0) {
                  zoom = BaseXmlHandler.parseInt(zoom, attributes.getValue("zoomUSA"));
                }
              }

              radarData.setImageSize(zoom);
            }
          } else {
            String upperLeftLat = attributes.getValue("ullt");
            String upperLeftLon = attributes.getValue("ulln");
            String bottomRightLat = attributes.getValue("rblt");
            String bottomRightLon = attributes.getValue("rbln");
            String name = attributes.getValue("n");
            double[] bounds = new double[4];
            // A ridge element becomes a group only when all four corner values parse, otherwise it
            // is dropped; width and height fall back to 840 and 800.
            if(BaseXmlHandler.parseDouble(upperLeftLat, bounds, 0) && BaseXmlHandler.parseDouble(upperLeftLon, bounds, 1) && BaseXmlHandler.parseDouble(bottomRightLat, bounds, 2) && BaseXmlHandler.parseDouble(bottomRightLon, bounds, 3)) {
              double top = bounds[0];
              double left = bounds[1];
              double bottom = bounds[2];
              double right = bounds[3];
              int width = BaseXmlHandler.parseInt(840, attributes.getValue("w"));
              int height = BaseXmlHandler.parseInt(800, attributes.getValue("h"));
              ArrayList groups = radarData.groups;
              RadarSequence sequence = new RadarSequence();
              sequence.south = 0L;
              sequence.west = 0L;
              sequence.east = 0L;
              sequence.north = 0L;
              sequence.key = null;
              sequence.animations = new ArrayList();
              sequence.key = name;
              // Coordinates are stored in micro-degrees
              sequence.south = (long)(bottom * 1000000.0D);
              // The cast truncates toward zero, so 45.1234567 is stored as 45123456, and every
              // bound follows the same rule.
              sequence.west = (long)(left * 1000000.0D);
              sequence.east = (long)(right * 1000000.0D);
              sequence.north = (long)(top * 1000000.0D);
              sequence.width = width;
              sequence.height = height;
              groups.add(sequence);
            }
          }

          super.startElement(uri, localName, qName, attributes);
          return;
      }
    }
  }
