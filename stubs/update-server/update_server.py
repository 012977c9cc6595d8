#!/usr/bin/env python3
# Stand-in for the vendor's firmware update server (https://fw.update-server.example/), which can't be had:
# answers the app's api.ApiService.getVersion, GET /version/<model>, with the newest firmware number of that
# model as plain text (404 for a model it doesn't know), from a file of lines "<model> <number>" ('#' starts a
# comment). Models match in any case (the app stores a model as added, or lowercased from an info reply).
# Listens on 127.0.0.1 only and prints the port it got on its first line.
# Usage: python3 update_server.py <firmware file> <port>   (port 0 = any free port)
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import unquote, urlsplit


def read_versions(path):
    versions = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                model, number = line.split()
                versions[model.lower()] = int(number)
    return versions


class Handler(BaseHTTPRequestHandler):
    versions = {}

    def do_GET(self):
        path = urlsplit(self.path).path
        model = unquote(path[len("/version/"):]).lower() if path.startswith("/version/") else None
        if model not in self.versions:
            self.send_error(404, "unknown model")
            return
        body = str(self.versions[model]).encode("ascii")
        self.send_response(200)
        self.send_header("Content-Type", "text/plain")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    if len(sys.argv) != 3:
        sys.exit("usage: update_server.py <firmware file> <port>")
    Handler.versions = read_versions(sys.argv[1])
    server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()
