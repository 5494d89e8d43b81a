/*
 * Parses a version-update XML stream into an UpdataInfo, disallowing DOCTYPE declarations where
 * the parser supports it and turning off entity expansion. It reads every info element below the
 * root and copies the text of its version, url and description children.
 */
package com.sms.nationpartbuild.utils;

import com.sms.nationpartbuild.bean.UpdataInfo;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

 public class UpdataInfoParser {
	 
	 /*
	  * 解析服务器返回的xml文件 (xml封装了版本号)
	  */
	 public static UpdataInfo getUpdataInfo(InputStream is) throws Exception{
		 UpdataInfo info = new UpdataInfo();
		 DocumentBuilderFactory factory= 
				 DocumentBuilderFactory.newInstance();
		 // 不解析DOCTYPE和外部实体
		 try {
			 // A parser that does not know this feature throws ParserConfigurationException, which
			 // is ignored, so parsing continues with only the entity setting applied.
			 factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		 } catch (ParserConfigurationException ignored) {
		 }
		 factory.setExpandEntityReferences(false);
		 DocumentBuilder builder=factory.newDocumentBuilder();
		 // Malformed input throws from parse and propagates to the caller.
		 Document document = builder.parse(is);
		 // getElementsByTagName searches the root's descendants at any depth but not the root
		 // itself, so a document whose root is info yields no matches.
		 NodeList infos= document.getDocumentElement().
				 getElementsByTagName("info");
		 for(int i= 0;i<infos.getLength();i++){
			 Element element = (Element) infos.item(i);
			 NodeList childNodes = element.getChildNodes();
			 // Only direct children are examined, and repeated values overwrite earlier ones; for
			 // example, two version elements holding 1 then 2 leave version 2.
			 for(int j=0;j<childNodes.getLength();j++){
				 if("version".equals(childNodes.item(j).getNodeName())){
					 // An empty element reads as "".
					 info.setVersion(childNodes.item(j).getTextContent());
				 }
				 if("url".equals(childNodes.item(j).getNodeName())){
					 info.setUrl(childNodes.item(j).getTextContent());
				 }
				 if("description".equals(childNodes.item(j).getNodeName())){
					 info.setDescription(childNodes.item(j).getTextContent());
				 }
			 }
			 
		 }
		// With no matching elements, the UpdataInfo is returned without any setter called.
		return info;
		 
	 }

}
