// Stand-in for the platform API that SSOService calls, not the real service; data: stubs/data.json.
// Usage: node stubs/api-stub.js [port]  (8090 by default, 0 for any); it prints its base URL.
const http = require('http');
const crypto = require('crypto');
const db = require('./data.json');

const tokens = {}; // token -> {service} or {user}
const newToken = (owner) => {
    const token = crypto.randomUUID();
    tokens[token] = owner;
    return token;
};
const open = ({password, ...user}) => user;
const orgPath = (id) => {
    const org = db.orgs.find((o) => o.id === id);
    return org ? [...orgPath(org.parentId), {id: org.id, name: org.name}] : [];
};

// [code, data] for a request
function answer(path, q, body, {service, user: me} = {}) {
    const list = (key) => (q[key] || '').split(',');
    if (path === '/sysmgr/service/token') {
        const s = db.services.find((s) => s.id === q.serviceId && s.secret === q.secret);
        return s ? [200, newToken({service: s})] : [401];
    }
    if (path.startsWith('/op/team/employee/login')) {
        let plain; // serviceId.password.millis
        try {
            const aes = crypto.createDecipheriv(`aes-${service.secret.length * 8}-ecb`, service.secret, null);
            plain = aes.update(body.password, 'base64', 'utf8') + aes.final('utf8');
        } catch (e) {
            return [401];
        }
        const user = db.users.find((u) => u.account === body.account);
        const dot = plain.indexOf('.');
        if (plain.slice(0, dot) !== service.id || plain.slice(dot + 1, plain.lastIndexOf('.')) !== user?.password) return [401];
        return [200, path.endsWith('/token') ? newToken({user}) : open(user)];
    }
    if (!me) return [401];
    const user = db.users.find((u) => u.id === q.userId);
    return {
        '/sysmgr/sso/check': [200, me.id],
        '/sysmgr/user/info': user ? [200, open(user)] : [404],
        '/schedule/workgroup/user/turn': [200, db.turns.find((t) => t.userId === q.userId && t.startTime <= q.time && q.time < t.endTime)],
        '/login/v2/log/list': [200, {list: db.logs.filter((l) => l.type == q.type && list('userIdList').includes(l.userId))
            .sort((a, b) => b.loginTime - a.loginTime)}],
        '/org/manager/path/list': [200, {list: list('orgIdList').map((orgId) => ({orgId, path: orgPath(orgId)}))}],
    }[path] || [404];
}

const server = http.createServer((req, res) => {
    let text = '';
    req.on('data', (chunk) => text += chunk);
    req.on('end', () => {
        const url = new URL(req.url, 'http://localhost');
        let body = {};
        try {
            body = JSON.parse(text);
        } catch (e) {}
        const [code, data = null] = answer(url.pathname, Object.fromEntries(url.searchParams), body, tokens[req.headers.token]);
        res.end(JSON.stringify({code, message: http.STATUS_CODES[code], data}));
    });
});
server.listen(+(process.argv[2] || 8090), '127.0.0.1', () => console.log(`http://127.0.0.1:${server.address().port}`));
