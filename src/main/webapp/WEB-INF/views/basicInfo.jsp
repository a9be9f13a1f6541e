<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>基本信息</title></head>
<body>
<h3>基本信息</h3>
<p><s:property value="message"/></p>
<s:fielderror/>
<s:set var="action" value="type == 'fcb' ? 'batch' : 'pro'"/>
<form action="<s:property value="#action"/>!save.action" method="post">
    <input type="hidden" name="type" value="<s:property value="type"/>"/>
    <input type="hidden" name="id" value="<s:property value="id"/>"/>
    <table border="1">
        <s:iterator value="fields.keySet()" var="k">
            <tr>
                <th><s:property value="fields[#k]"/></th>
                <td><input name="entity.<s:property value="#k"/>" value="<s:if test="entity[#k] instanceof java.util.Date"><s:date name="entity[#k]" format="yyyy-MM-dd"/></s:if><s:else><s:property value="entity[#k]"/></s:else>"/></td>
            </tr>
        </s:iterator>
    </table>
    <input type="submit" value="保存"/>
</form>
<form action="<s:property value="#action"/>!delete.action" method="post">
    <input type="hidden" name="type" value="<s:property value="type"/>"/>
    <input type="hidden" name="id" value="<s:property value="id"/>"/>
    <input type="submit" value="删除"/>
</form>
</body>
</html>
