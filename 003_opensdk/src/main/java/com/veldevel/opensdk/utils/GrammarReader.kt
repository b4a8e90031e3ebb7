/*
 * Parses grammar XML into GlobalGrammar or LocalGrammar lists with a DOM parser. Both readers
 * visit every group element in document order. Each takes the group's type and class (or topic and
 * action) text, collects the text of each element inside its command children, and turns every
 * collected string into one bean carrying the group's values. The global reader stops at 10
 * entries and the local reader at 20. The lists are fields that are never cleared, so a second
 * call on one instance appends to and returns the same list; GrammarProvider creates a fresh
 * reader for each query.
 */
package com.veldevel.opensdk.utils

import com.veldevel.opensdk.function.beans.speech.GlobalGrammar
import com.veldevel.opensdk.function.beans.speech.LocalGrammar
import java.io.IOException
import java.io.InputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Node
import org.xml.sax.SAXException

class GrammarReader {

    private val globalGrammars = ArrayList<GlobalGrammar>()
    private val localGrammars = ArrayList<LocalGrammar>()

    /**
     * 读取全局语义文件，最多返回10条命令
     *
     * @param inputStream
     * @return
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    @Throws(IOException::class, SAXException::class, ParserConfigurationException::class)
    fun readGlobalGrammar(inputStream: InputStream): List<GlobalGrammar> {
        val dbf = DocumentBuilderFactory.newInstance()
        val db = dbf.newDocumentBuilder()
        val dm = db.parse(inputStream)
        val groupList = dm.getElementsByTagName("group")
        val length = groupList.length
        for (i in 0 until length) {
            val groupNode = groupList.item(i)
            val childList = groupNode.childNodes
            val itemArray = ArrayList<String>()
            // Stays an empty string when the group has no class or type element. If a group has
            // several, the last one wins.
            var className = ""
            var type = ""

            val length1 = childList.length
            for (j in 0 until length1) {
                val childNode = childList.item(j)

                if (childNode.nodeType == Node.ELEMENT_NODE) {

                    if (childNode.nodeName == "type") {
                        // firstChild is the element's text node, so an empty type, class or data
                        // element has no child and throws a NullPointerException.
                        type = childNode.firstChild.nodeValue
                    }

                    if (childNode.nodeName == "class") {
                        className = childNode.firstChild.nodeValue
                    }

                    // A command element that finds the cap already reached adds nothing.
                    if (childNode.nodeName == "command" && globalGrammars.size + itemArray.size < 10) {
                        val dataList = childNode.childNodes
                        val length2 = dataList.length
                        for (k in 0 until length2) {
                            val dataNode = dataList.item(k)
                            if (dataNode.nodeType == Node.ELEMENT_NODE) {
                                val data = dataNode.firstChild.nodeValue
                                itemArray.add(data)
                                // The break leaves only the loop over this command's children.
                                if (globalGrammars.size + itemArray.size >= 10) {
                                    break
                                }
                            }
                        }
                    }
                }
            }

            // Items become beans only after the whole group is read, so each carries the group's
            // type and class even when those elements come after the command.
            for (item in itemArray) {
                val globalGrammar = GlobalGrammar()
                globalGrammar.item = item
                globalGrammar.className = className
                globalGrammar.type = type
                globalGrammars.add(globalGrammar)
            }

            // Worked example: with 8 entries saved, a group whose command holds 5 items adds only
            // 2, since the inner check stops at 8 + 2 = 10. The method then returns the 10 without
            // reading later groups.
            if (globalGrammars.size >= 10) {
                return globalGrammars
            }
        }
        // Reached when the document holds fewer than 10 items in total. With no group elements,
        // the list is empty.
        return globalGrammars
    }

    /**
     * 读取局部语义文件，最多返回20条命令
     *
     * @param inputStream
     * @return
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    @Throws(IOException::class, SAXException::class, ParserConfigurationException::class)
    fun readLocalGrammar(inputStream: InputStream): List<LocalGrammar> {
        val dbf = DocumentBuilderFactory.newInstance()
        val db = dbf.newDocumentBuilder()
        val dm = db.parse(inputStream)
        val groupList = dm.getElementsByTagName("group")
        val length = groupList.length
        for (i in 0 until length) {

            val groupNode = groupList.item(i)
            val childList = groupNode.childNodes
            val itemArray = ArrayList<String>()
            // Same defaults as the global reader: empty when absent, last value when repeated.
            var topic = ""
            var action = ""

            val length1 = childList.length
            for (j in 0 until length1) {
                val childNode = childList.item(j)
                if (childNode.nodeType == Node.ELEMENT_NODE) {

                    if (childNode.nodeName == "topic") {
                        topic = childNode.firstChild.nodeValue
                    }

                    if (childNode.nodeName == "action") {
                        action = childNode.firstChild.nodeValue
                    }

                    // Same cap scheme as the global reader but with 20: with 18 entries saved,
                    // only the next 2 data elements are taken.
                    if (childNode.nodeName == "command" && localGrammars.size + itemArray.size < 20) {
                        val dataList = childNode.childNodes
                        val length2 = dataList.length
                        for (k in 0 until length2) {
                            val dataNode = dataList.item(k)
                            if (dataNode.nodeType == Node.ELEMENT_NODE) {
                                val data = dataNode.firstChild.nodeValue
                                itemArray.add(data)
                                // The break leaves only this command's children.
                                if (localGrammars.size + itemArray.size >= 20) {
                                    break
                                }
                            }
                        }
                    }
                }
            }

            // Topic and action are applied after the group is read, so their position relative to
            // command does not matter.
            for (item in itemArray) {
                val localGrammar = LocalGrammar()
                localGrammar.item = item
                localGrammar.action = action
                localGrammar.topic = topic
                localGrammars.add(localGrammar)
            }

            if (localGrammars.size >= 20) {
                return localGrammars
            }
        }
        // Reached with fewer than 20 items or no groups, possibly returning an empty list.
        return localGrammars
    }
}
