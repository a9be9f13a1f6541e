<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>统计</title></head>
<body>
<h3>统计结果</h3>
<p><a href="pro!exportExcel.action?type=<s:property value="type"/>&starttime=<s:property value="starttime"/>&endtime=<s:property value="endtime"/>&unit=<s:property value="unit"/>">导出Excel</a></p>
<s:if test="type == 'fcp'">
    <s:set var="fcps" value="statisticFcp"/>
    <s:iterator value="statisticData" var="b" status="st">
        <h4><s:property value="#st.count"/>. <s:property value="#b.proName"/></h4>
        <table border="1">
            <tr><s:iterator value="statisticFields"><th><s:property value="title"/></th></s:iterator></tr>
            <s:iterator value="#fcps[#st.index]" var="e">
                <tr><s:iterator value="statisticFields" var="f"><td><s:property value="#e[#f.name]"/></td></s:iterator></tr>
            </s:iterator>
        </table>
    </s:iterator>
</s:if>
<s:else>
    <table border="1">
        <tr><s:iterator value="statisticFields"><th><s:property value="title"/></th></s:iterator></tr>
        <s:iterator value="statisticData" var="e">
            <tr><s:iterator value="statisticFields" var="f"><td><s:property value="#e[#f.name]"/></td></s:iterator></tr>
        </s:iterator>
    </table>
</s:else>
</body>
</html>
