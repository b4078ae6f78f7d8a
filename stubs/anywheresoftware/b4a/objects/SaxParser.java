// Stand-in for B4A's SaxParser (written for this project): the JDK's SAX parser, raising
// <event>_startelement and <event>_endelement; Parents holds the current element's ancestors.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import java.util.ArrayDeque;

import javax.xml.parsers.SAXParserFactory;

public class SaxParser {
	public List Parents;
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
		Parents = new List();
		Parents.Initialize();
	}

	public void Parse(InputStream in, String eventName) throws Exception {
		final String event = eventName.toLowerCase(BA.cul);
		final ArrayDeque<StringBuilderWrapper> texts = new ArrayDeque<StringBuilderWrapper>();
		SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				String name = localName.length() > 0 ? localName : qName;
				AttributesWrapper a = new AttributesWrapper();
				a.setObject(attributes);
				ba.raiseEvent(null, event + "_startelement", uri, name, a);
				Parents.Add(name);
				StringBuilderWrapper text = new StringBuilderWrapper();
				text.Initialize();
				texts.push(text);
			}

			@Override
			public void characters(char[] ch, int start, int length) {
				texts.peek().getObject().append(ch, start, length);
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				String name = localName.length() > 0 ? localName : qName;
				Parents.getObject().remove(Parents.getSize() - 1);
				ba.raiseEvent(null, event + "_endelement", uri, name, texts.pop());
			}
		});
	}

	public static class AttributesWrapper extends AbsObjectWrapper<Attributes> {
	}
}
